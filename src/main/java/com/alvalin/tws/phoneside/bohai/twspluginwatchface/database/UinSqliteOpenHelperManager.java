/*
 * Keeps one SQLite open helper per user database, keyed by a file name derived from the current
 * uin, and notifies registered observers around setting up a new one. getCurrentUinHelper resolves
 * the name through getCurrentUinDatabaseName, then reuses a cached helper or creates one, sending
 * onPreInit at once and onPostInit two seconds later. The helper map, the current name and the
 * singleton reference are shared state that closeCurrentUinDatabase clears together, so callers
 * must go back through getInstance afterwards.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.utils.UinDatabaseUtils;
import com.tencent.tws.assistant.support.v4.util.ArrayMap;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class UinSqliteOpenHelperManager {

    private static final String TAG = "UinSqliteOpenHelperManager";

    private static final byte[] sync_database = new byte[0];

    private static final String DB_NAME_PREFIX = "dm_";

    /**
     * Set back to null by closeCurrentUinDatabase, so the next getInstance call builds a fresh
     * manager with an empty map.
     */
    private static UinSqliteOpenHelperManager mUinSqliteOpenHelperManager = null;

    /**
     * Keyed by database file name. Close sets it to null, which is why getCurrentHelper and
     * isCurrentUinDatabaseOpen check it for null.
     */
    private ArrayMap<String, UinSQLiteOpenHelper> mHelpers = new ArrayMap<String, UinSQLiteOpenHelper>();

    private String mCurrentUinDatabaseName;

    /**
     * Created on the first addObserver call. While it is null, removeObserver and both dispatch
     * methods do nothing.
     */
    private List<UinDatabaseObserver> mObserver;


    private UinSqliteOpenHelperManager() {

    }

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating a manager.
     */
    public static UinSqliteOpenHelperManager getInstance() {
        if (mUinSqliteOpenHelperManager == null) {
            synchronized (sync_database) {
                if (mUinSqliteOpenHelperManager == null) {
                    mUinSqliteOpenHelperManager = new UinSqliteOpenHelperManager();
                }
            }
        }
        return mUinSqliteOpenHelperManager;
    }

    /**
     * The list is created before the null check. Duplicates are allowed, and each copy receives
     * every callback.
     */
    public void addObserver(UinDatabaseObserver observer) {
        if (mObserver == null) {
            mObserver = new ArrayList<UinDatabaseObserver>();
        }
        if (observer == null) {
            throw new NullPointerException("addObserver observer is NULL");
        }
        synchronized (mObserver) {
            mObserver.add(observer);
        }
    }

    /**
     * When no list exists yet, even a null argument returns silently. ArrayList.remove drops only
     * the first match, so an observer added twice stays registered once.
     */
    public void removeObserver(UinDatabaseObserver observer) {
        if (mObserver != null) {
            if (observer == null) {
                throw new NullPointerException("removeObserver observer is NULL");
            }
            synchronized (mObserver) {
                mObserver.remove(observer);
            }
        }
    }

    /**
     * Callbacks run in registration order while the list's lock is held, so add and remove calls
     * on other threads wait until they finish.
     */
    private void dispatchOnPreInit(String dataBaseName) {
        if (mObserver != null && !mObserver.isEmpty()) {
            synchronized (mObserver) {
                UinDatabaseObserver observer;
                for (int i = 0, size = mObserver.size(); i < size; i++) {
                    observer = mObserver.get(i);
                    observer.onPreInit(dataBaseName);
                }
            }
        }
    }

    private void dispatchOnPostInit(String dataBaseName) {
        if (mObserver != null && !mObserver.isEmpty()) {
            synchronized (mObserver) {
                UinDatabaseObserver observer;
                for (int i = 0, size = mObserver.size(); i < size; i++) {
                    observer = mObserver.get(i);
                    observer.onPostInit(dataBaseName);
                }
            }
        }
    }

    /**
     * Returns null when the context, device id or uin is missing. On every call, whether the
     * helper is cached or new, onCreate runs on its writable database. Only a new helper is cached
     * and triggers the init notifications.
     */
    public UinSQLiteOpenHelper getCurrentUinHelper(final Context mContext) {
        UinSQLiteOpenHelper helper = null;

        QRomLog.v(TAG, "getCurrentUinHelper");
        if (mContext == null) {
            QRomLog.w(TAG, "build context is NULL.");
        } else {
            // The device id only acts as a gate here; its value is not used in the database name.
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                QRomLog.w(TAG, "build deviceId is NULL.");
            } else {
                // dm_123456.db
                final String uinDatabaseName = getCurrentUinDatabaseName();

                if (TextUtils.isEmpty(uinDatabaseName)) {
                    QRomLog.w(TAG, "getCurrentUinHelper build uinDatabaseName is NULL.");
                } else {
                    mCurrentUinDatabaseName = uinDatabaseName;

                    helper = mHelpers.get(mCurrentUinDatabaseName);
                    if (helper != null) {
                        QRomLog.i(TAG, "build " + uinDatabaseName + " database already created.");
                        helper.onCreate(helper.getWritableDatabase());
                    } else {
                        // 准备初始化UIN相关数据
                        dispatchOnPreInit(uinDatabaseName);

                        helper = new UinSQLiteOpenHelper(mContext, mCurrentUinDatabaseName);
                        helper.onCreate(helper.getWritableDatabase());
                        QRomLog.i(TAG, "build create " + mCurrentUinDatabaseName + "database.");

                        mHelpers.put(mCurrentUinDatabaseName, helper);

                        // new Handler() binds to the calling thread's Looper, so this must be
                        // called on a thread that has one. After 2 * 1000 = 2000 ms, task statuses
                        // are reset, and only then do observers get onPostInit with the name
                        // captured here.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                StoreTaskDataProviderManager.resetAllTaskStatus(mContext);

                                // 最后，通知UIN相关数据初始化做完毕
                                dispatchOnPostInit(uinDatabaseName);
                            }
                        }, 2 * 1000);
                    }
                }
            }
        }

        return helper;
    }

    /**
     * This is a pure cache lookup and never opens a database. It returns null for an empty name,
     * after close, or when no helper was built for that name.
     */
    public UinSQLiteOpenHelper getCurrentHelper(String uinDatabaseName) {
        UinSQLiteOpenHelper helper = null;

        if (!TextUtils.isEmpty(uinDatabaseName) && mHelpers != null && mHelpers.containsKey(uinDatabaseName)) {
            helper = mHelpers.get(uinDatabaseName);
        }
        return helper;
    }

    /**
     * Uses the name derived from the present uin, not mCurrentUinDatabaseName. After a uin change
     * this returns false until getCurrentUinHelper builds the new helper.
     */
    public boolean isCurrentUinDatabaseOpen() {
        boolean contain = false;
        if (mHelpers != null && !mHelpers.isEmpty()) {
            String uinDatabaseName = getCurrentUinDatabaseName();
            if (TextUtils.isEmpty(uinDatabaseName)) {
                QRomLog.w(TAG, "isCurrentUinDatabaseOpen uinDatabaseName is NULL.");
            } else {
                contain = mHelpers.containsKey(uinDatabaseName);

                QRomLog.i(TAG, "isCurrentUinDatabaseOpen contain = " + contain + ", uinDatabaseName = " + uinDatabaseName);

            }
        } else {
            QRomLog.w(TAG, "isCurrentUinDatabaseOpen mHelpers is NULL.");
        }
        return contain;
    }

    public void closeCurrentUinDatabase() {
        QRomLog.v(TAG, "closeCurrentUinDatabase mCurrentUinDatabaseName = " + mCurrentUinDatabaseName);

        if (mHelpers != null && !mHelpers.isEmpty()) {
            if (TextUtils.isEmpty(mCurrentUinDatabaseName)) {
                QRomLog.w(TAG, "closeCurrentUinDatabase build mCurrentUinDatabaseName is NULL.");
            } else {
                // Closes every cached helper, not only the current one.
                for (UinSQLiteOpenHelper cachedHelper : mHelpers.values()) {
                    if (cachedHelper != null) {
                        cachedHelper.close();
                    }
                }
                mHelpers.remove(mCurrentUinDatabaseName);

                mCurrentUinDatabaseName = null;
                // The next getInstance call returns a new manager, while code still holding this
                // instance is left with a null map.
                mUinSqliteOpenHelperManager = null;
                mHelpers = null;
            }
        }
    }

    /**
     * Builds DB_NAME_PREFIX + uin + ".db", so uin 42 gives dm_42.db. Returns null when the uin is
     * empty.
     */
    public String getCurrentUinDatabaseName() {
        String uin = UinDatabaseUtils.getUin();
        String uinDatabaseName = null;
        if (TextUtils.isEmpty(uin)) {
            QRomLog.w(TAG, "getCurrentUinDatabaseName uin is NULL.");
        } else {
            uinDatabaseName = DB_NAME_PREFIX + uin + ".db";
            QRomLog.i(TAG, "getCurrentUinDatabaseName uinDatabaseName = " + uinDatabaseName);
        }
        return uinDatabaseName;
    }
}
