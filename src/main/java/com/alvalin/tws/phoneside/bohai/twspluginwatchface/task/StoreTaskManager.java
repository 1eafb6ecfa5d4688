/*
 * Coordinates downloading and installing of watch faces, watch apps and phone apps, keeping an
 * in-memory map of task data keyed by apk type and package name. Public calls mostly post messages
 * to mWorkHandler, and handleWorkMessage runs the matching handler, which builds a StoreTask
 * through StoreTaskUtils, attaches mStoreTaskListener and starts, resumes or installs it. State
 * changes come back through that listener onto the same work queue. They update the database, the
 * map and the installing list, then go out to the registered StoreTaskListener observers. Errors,
 * list sizes and the transfer view go through mHandler to toasts, notifications or
 * IGetTaskListSize listeners. init must run before any other instance call, since it sets the
 * context and both handlers.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.R;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreError;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinDatabaseObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinSqliteOpenHelperManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StorePhoneAppInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;

/**
 * 表盘商店主要业务逻辑,是个通用的管理器。
 */
public class StoreTaskManager implements Handler.Callback, WorkHandler.Callback {

    private static final String TAG = "StoreTaskManager";

    /**
     * Listeners told of list-size and transfer-view changes; add does no duplicate check, so a
     * listener added twice is called twice per message, and remove takes out one occurrence.
     */
    private ArrayList<IGetTaskListSize> iGetTaskListSizeArrayList = new ArrayList<IGetTaskListSize>();

    /**
     * 获取表盘任务
     */
    public interface IGetStoreTask {
        void onGetStoreTask(StoreTaskData storeData, StoreTaskListener storeTaskListener);
    }

    /**
     * 获取任务大小
     */
    public interface IGetTaskListSize {
        /**
         * Receives the value passed to changeStoreTaskListSizeUI, delivered from mHandler's
         * message handling.
         */
        void onGetTaskListSize(int size);

        /**
         * Receives the flag passed to showTansferView, also delivered from mHandler.
         */
        void isShowTrasferView(boolean isShow);
    }

    public void addTaskListSizeListener(IGetTaskListSize iGetTaskListSize) {
        iGetTaskListSizeArrayList.add(iGetTaskListSize);
    }

    public void removeTaskListSizeListener(IGetTaskListSize iGetTaskListSize) {
        if (iGetTaskListSizeArrayList.contains(iGetTaskListSize)) {
            iGetTaskListSizeArrayList.remove(iGetTaskListSize);
        }
    }

    /**
     * Called by handleDownload and handleInstall without a null check, so setGetStoreTask must be
     * called before any watch download or install is processed.
     */
    private IGetStoreTask iGetStoreTask;

    public void setGetStoreTask(IGetStoreTask iGetStoreTask) {
        this.iGetStoreTask = iGetStoreTask;
    }

    /**
     * The holder class is loaded, and the single instance built, on the first getInstance call;
     * the JVM initialises a class once, so concurrent first calls get the same object.
     */
    private static class SingletonHolder {
        private static StoreTaskManager INSTANCE = new StoreTaskManager();
    }

    private Context mContext;

    private void createNotification(Context pContext, String pContent, int pApkType, boolean needOpen) {
    }

    public static StoreTaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only stores the SmartBle instance in the static mWatchDevice; context, handlers, receiver
     * and data loading all wait for init.
     */
    private StoreTaskManager() {
        mWatchDevice = SmartBle.getInstance();
    }

    /**
     * Calling init a second time would register another DeviceConnectReceiver and replace both
     * handlers, so it is meant to run once with a context that outlives the manager.
     */
    public void init(Context pContext) {
        mContext = pContext;
        mHandler = new UIHandler(this);
        mWorkHandler = WorkHandler.build(TAG, this);
        // 初始化
        registerDeviceConnectReceiver();

        // 数据库初始化
        UinSqliteOpenHelperManager.getInstance().addObserver(mDatabaseObserver);
        // The observer is added before the open check, so a database that is still opening loads
        // the task list from onPostInit, while an already open one loads it right here.
        boolean currentUinDatabaseOpen = UinSqliteOpenHelperManager.getInstance().isCurrentUinDatabaseOpen();
        QRomLog.d(TAG, "[init] isDatabaseOpen=" + currentUinDatabaseOpen);

        // Otherwise getCurrentUinHelper is asked to open it, and the task list load waits for
        // mDatabaseObserver.onPostInit.
        if (currentUinDatabaseOpen) {
            initTaskListData();
        } else {
            // 如果数据库未打开，则重新打开数据库
            UinSqliteOpenHelperManager.getInstance().getCurrentUinHelper(mContext);
        }
    }

    /**
     * Registers on mContext, which init sets before calling this, for the three device actions
     * that DeviceConnectReceiver.onReceive handles.
     */
    private void registerDeviceConnectReceiver() {
        mDeviceConnectReceiver = new DeviceConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeviceConnectReceiver.DEVICE_ACTIVE_DISCONNECTED);
        filter.addAction(DeviceConnectReceiver.DEVICE_PASSIVE_DISCONNECTED);
        filter.addAction(DeviceConnectReceiver.DEVICE_CONNECTED);
        mContext.registerReceiver(mDeviceConnectReceiver, filter);
    }

    /**
     * Loading is queued rather than done inline, so the database read and the replacement of
     * mTaskList happen in handleWorkMessage in order with the other work messages.
     */
    private void initTaskListData() {
        mWorkHandler.obtainMessage(WHAT_WORK_QUERY_ALL_STORE_TASK).sendToTarget();
    }

    /**
     * Sorts in place by createTime, earliest first; appName is read only for the log. Example:
     * tasks created at 200 and 100 compare as 1, so the one at 100 moves ahead. A null or empty
     * list is logged and left unchanged.
     */
    public static void performSort(List<StoreTaskData> pTaskList) {
        if (pTaskList == null || pTaskList.isEmpty()) {
            QRomLog.v(TAG, "performSort");
            return;
        }
        Collections.sort(pTaskList, new Comparator<StoreTaskData>() {
            public int compare(StoreTaskData o1, StoreTaskData o2) {
                String name1 = o1.getAppName();
                String name2 = o2.getAppName();
                long time1 = o1.getCreateTime();
                long time2 = o2.getCreateTime();
                int ret = time1 > time2 ? 1 : -1;

                QRomLog.v(TAG, "performSort name1[" + name1 + "] " + TimeUtils.getTimeDayMilesecondsString(time1)
                        + " name2[" + name2 + "] " + TimeUtils.getTimeDayMilesecondsString(time2) + ", return "
                        + ret);

                return ret;
            }
        });
    }

    /**
     * Only queues the request; the canDelete check and the removal run later in
     * handleDeleteStoreTask.
     */
    public void deleteStoreTask(StoreTaskData data) {
        mWorkHandler.obtainMessage(WHAT_WORK_HANDLE_DELETE_TASK, data).sendToTarget();
    }

    /**
     * Tasks that StoreTaskUtils.canDelete rejects are only logged. Otherwise the database row, the
     * download record for the same URL and the in-memory entry are removed in that order, then
     * status 4 is set and every observer is told, so screens listing the task can drop it.
     */
    private void handleDeleteStoreTask(StoreTaskData data) {
        if (!StoreTaskUtils.canDelete(data)) {
            QRomLog.i(TAG, "deleteStoreTask data can not delete. The task status is " + data.getStatus()
                    + ", apkType = " + data.getApkType() + ", packageName = " + data.getPackageName());
            return;
        }

        StoreTaskDataProviderManager.delete(mContext, data.getApkType(), data.getPackageName());

        // The download record is found by URL; when none exists, only the store data is removed.
        QRomDownloadData downlaodData = QRomDownloadProviderManager.getDownloadDataByUrl(mContext,
                data.getDownloadUrl());
        if (downlaodData != null) {
            int taskId = downlaodData.getId();
            QRomDownloadManager.getInstance(mContext).deleteTask(taskId, true);
        }

        removeStoreTaskDataFromTaskList(data);

        data.setStatus(4);
        // UI 页面回调其他界面
        dispatchTaskObserver(data);
    }

    /**
     * Created and registered by registerDeviceConnectReceiver during init.
     */
    private DeviceConnectReceiver mDeviceConnectReceiver;
    /**
     * Static, but written by the private constructor from SmartBle.getInstance(); setTranferFlag
     * skips the watch write when it is null.
     */
    private static SmartBle mWatchDevice;

    /**
     * An inner, non-static class, so onReceive can post to the outer manager's mWorkHandler.
     */
    private class DeviceConnectReceiver extends BroadcastReceiver {

        private static final String DEVICE_ACTIVE_DISCONNECTED = "Action.Tws.device_active_disconnected";
        private static final String DEVICE_PASSIVE_DISCONNECTED = "Action.Tws.device_passive_disconnected";
        private static final String DEVICE_CONNECTED = "Action.Tws.device_connected";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A connect clears the watch transfer flag; either kind of disconnect queues the
            // installing-task error pass and drops any pending auto-retry message.
            String action = intent.getAction();
            if (DEVICE_CONNECTED.equals(action)) {
                QRomLog.d("StoreTaskManager", "DEVICE_CONNECTED:AutoRetryTask");
                QRomLog.d(TAG, "表盘传输结束指令");
                getInstance().setTranferFlag(false);

            } else if (DEVICE_ACTIVE_DISCONNECTED.equals(action)
                    || DEVICE_PASSIVE_DISCONNECTED.equals(action)) {
                // Posted rather than called directly, so the installing list is read on
                // mWorkHandler's looper, which is where manageInstallingList changes it.
                mWorkHandler.sendEmptyMessage(WHAT_WORK_NOTIFY_INSTALLING_TASK_ERROR);
                mWorkHandler.removeMessages(WHAT_WORK_AUTO_RETRY_TASK);
            }
        }

        private void performAutoRetryTask() {
            mWorkHandler.removeMessages(WHAT_WORK_AUTO_RETRY_TASK);
            mWorkHandler.sendEmptyMessageDelayed(WHAT_WORK_AUTO_RETRY_TASK, 10 * 1000);
        }

    }

    /*
     * 数据库打开监控，
     */
    private UinDatabaseObserver mDatabaseObserver = new UinDatabaseObserver() {

        // Only logs; loading waits for onPostInit.
        public void onPreInit(String databaseName) {
            QRomLog.v(TAG, "mDatabaseObserver onPreInit databaseName = " + databaseName);
        };

        // Runs when the database has finished opening, which queues the reload of mTaskList from
        // it.
        public void onPostInit(String databaseName) {
            QRomLog.i(TAG, "mDatabaseObserver onPostInit databaseName = " + databaseName);
            initTaskListData();
        };

    };

    /**
     * Queues info for handleDownload, where the free-space check and the task start take place.
     */
    public void doDownload(Context pContext, StoreBaseInfo info) {
        mWorkHandler.obtainMessage(WHAT_WORK_DOWNLOAD_WATCH, info).sendToTarget();
    }

    /**
     * Queues info for handleDownloadPhone, which also refuses a package that already has a
     * phone-app row in the database.
     */
    public void doDownloadPhoneApp(Context context, StorePhoneAppInfo info) {
        mWorkHandler.obtainMessage(WHAT_WORK_DOWNLOAD_PHONE, info).sendToTarget();
    }

    /**
     * The three arguments travel in a Bundle to handleInstall. The package is counted in the task
     * size at once on the calling thread, before handleInstall knows whether any task data exists
     * for it.
     */
    public void doInstall(Context context, int pApkType, String pPackageName, boolean isManually) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_APKTYPE, pApkType);
        bundle.putString(KEY_PACKAGENAME, pPackageName);
        bundle.putBoolean(KEY_MANUALLY, isManually);
        mWorkHandler.obtainMessage(WHAT_WORK_INSTALL, bundle).sendToTarget();
        addTaskSize(pPackageName);
    }

    /**
     * Queued for handleResumeDownload, which throws NullPointerException on the work looper if the
     * data is null.
     */
    public void doResumeDownload(StoreTaskData pStoreTaskData) {
        mWorkHandler.obtainMessage(WHAT_WORK_RESUME_DOWNLOAD, pStoreTaskData).sendToTarget();
    }

    /**
     * 添加任务状态监听
     * 
     * @param pListener
     */
    public void addTaskObserver(StoreTaskListener pListener) {
        // Null is rejected at the caller instead of failing later during dispatch; an observer
        // already present is not added again, so each one is called once per state change.
        if (pListener == null) {
            throw new NullPointerException("addTaskObserver() listener is NULL");
        }
        if (!mObservers.contains(pListener)) {
            mObservers.add(pListener);
        }
    }

    /**
     * Null throws the same way; removing a listener that is not registered changes nothing.
     */
    public void removeTaskObserver(StoreTaskListener pListener) {
        if (pListener == null) {
            throw new NullPointerException("removeTaskObserver() listener is NULL");
        }
        mObservers.remove(pListener);
    }

    public void removeAllObservers() {
        mObservers.clear();
    }

    /**
     * Codes for mWorkHandler, handled in handleWorkMessage; the UI codes further down reuse 1 to 3
     * on mHandler, a separate queue, so the values do not clash.
     */
    private static final int WHAT_WORK_DOWNLOAD_WATCH = 1;
    private static final int WHAT_WORK_DOWNLOAD_PHONE = 2;
    private static final int WHAT_WORK_INSTALL = 3;
    private static final int WHAT_WORK_RESUME_DOWNLOAD = 4;
    private static final int WHAT_WORK_AUTO_RETRY_TASK = 5;
    private static final int WHAT_WORK_MANAGE_INSTALLING_TASK_LIST = 6;
    private static final int WHAT_WORK_NOTIFY_INSTALLING_TASK_ERROR = 7;
    private static final int WHAT_WORK_HANDLE_TASK_STATE_CHANGED = 8;
    private static final int WHAT_WORK_QUERY_ALL_STORE_TASK = 9;
    private static final int WHAT_WORK_HANDLE_DELETE_TASK = 10;

    /**
     * Built in init; every call that posts work needs it, so none of them may run before init.
     */
    private WorkHandler<WorkHandler.Callback> mWorkHandler;
    /**
     * Transfer-stage tasks that have started; created lazily and changed only by
     * manageInstallingList and notifyInstallingTaskErrorWhenDisConnected, both run on the work
     * looper.
     */
    private List<StoreTaskData> mInstallingTaskList;

    /**
     * Every StoreTask built here gets this listener. It moves each callback onto mWorkHandler, so
     * state changes are handled in order with the other work messages whichever thread the task
     * reports from.
     */
    private StoreTaskListener mStoreTaskListener = new StoreTaskListener() {

        @Override
        public void onTaskStateChanged(StoreTaskData pStoreData) {
            mWorkHandler.obtainMessage(WHAT_WORK_HANDLE_TASK_STATE_CHANGED, pStoreData).sendToTarget();
        }
    };

    /**
     * A null change is logged and dropped. Errors are queued to mHandler first. Status 0 only
     * drops the in-memory entry, while INSTALL_STATE_COMPLETE also deletes the database row and
     * the download record. Transfer-stage changes are re-posted, so the installing list is updated
     * after the observers have already seen this change.
     */
    private void handleTaskStateChanged(StoreTaskData pStoreData) {
        if (pStoreData == null) {
            QRomLog.e(TAG, "onTaskStateChanged() storeData is NULL");
            return;
        }
        QRomLog.v(TAG, "handleTaskStateChanged storeData: " + pStoreData.toString());
        if (pStoreData.isError()) {
            sendStoreTaskError(pStoreData);
        }
        int status = pStoreData.getStatus();
        if (status == 0) {
            removeStoreTaskDataFromTaskList(pStoreData);
        }
        if (status == StoreTaskStatus.INSTALL_STATE_COMPLETE) {
            StoreTaskDataProviderManager.delete(mContext, pStoreData.getApkType(), pStoreData.getPackageName());
            QRomDownloadData downlaodData = QRomDownloadProviderManager.getDownloadDataByUrl(mContext,
                    pStoreData.getDownloadUrl());
            if (downlaodData != null) {
                int taskId = downlaodData.getId();
                QRomDownloadManager.getInstance(mContext).deleteTask(taskId, true);
            }
            removeStoreTaskDataFromTaskList(pStoreData);
        }
        if (pStoreData.getStage() == StoreTaskStatus.STAGE_TRANSFER) {
            mWorkHandler.obtainMessage(WHAT_WORK_MANAGE_INSTALLING_TASK_LIST, pStoreData).sendToTarget();
        }

        dispatchTaskObserver(pStoreData);
    }

    /**
     * Iterates a LinkedBlockingDeque, whose iterator does not throw
     * ConcurrentModificationException, so an observer may add or remove observers from inside its
     * callback.
     */
    private void dispatchTaskObserver(StoreTaskData pStoreData) {
        // UI 页面回调其他界面
        for (StoreTaskListener storeTaskListener : mObservers) {
            QRomLog.v(TAG, "dispatchTaskObserver storeTaskListener: "
                    + storeTaskListener + ", storeData: " + pStoreData.toString());

            storeTaskListener.onTaskStateChanged(pStoreData);
        }
    }

    /**
     * Only transfer-stage data counts. TRANSFER_STATE_START appends the object with no duplicate
     * check, and any other transfer status removes the first element equal to it. Example: a start
     * followed by a complete for the same data leaves the list as it was before.
     */
    private void manageInstallingList(StoreTaskData pStoreData) {
        if (mInstallingTaskList == null) {
            mInstallingTaskList = new ArrayList<StoreTaskData>();
        }
        int status = pStoreData.getStatus();
        QRomLog.v(TAG, "manageInstallingList name: " + pStoreData.getAppName() + ", status: " + status
                + ", packageName: " + pStoreData.getPackageName());

        if (pStoreData.getStage() == StoreTaskStatus.STAGE_TRANSFER) {
            if (status == StoreTaskStatus.TRANSFER_STATE_START) {
                // 正在安装的任务需要加入到正在安装列表中
                mInstallingTaskList.add(pStoreData);
            } else {
                // 其余状态则从正在安装列表中移除
                mInstallingTaskList.remove(pStoreData);
            }
        }
    }

    /**
     * Each task still in the installing list is marked as an error with status 32 and error type
     * 2. It is saved to the database, then reported to the UI handler and to the observers. The
     * watch transfer flag is cleared once per task, and the list is emptied only after the loop.
     * An empty or never-created list returns at once. A call from another thread is re-posted to
     * the work thread, which owns the list.
     */
    public void notifyInstallingTaskErrorWhenDisConnected() {
        if (Looper.myLooper() != mWorkHandler.getLooper()) {
            mWorkHandler.sendEmptyMessage(WHAT_WORK_NOTIFY_INSTALLING_TASK_ERROR);
            return;
        }
        if (mInstallingTaskList == null || mInstallingTaskList.isEmpty()) {
            QRomLog.v(TAG, "notifyInstallingTaskErrorWhenDisConnected mInstallingTaskList: "
                    + mInstallingTaskList);

            QRomLog.w(TAG, "notifyInstallingTaskErrorWhenDisConnected mInstallingTaskList empty.");
            return;
        }
        int size = mInstallingTaskList.size();
        QRomLog.d(TAG, "mInstallingTaskList.size:" + size);
        for (int i = 0; i < size; i++) {
            StoreTaskData next = mInstallingTaskList.get(i);
            QRomLog.w(TAG, "notifyInstallingTaskErrorWhenDisConnected " + next.getAppName() + ", packageName = "
                    + next.getPackageName());
            next.setError(true);
            next.setStatus(StoreTaskStatus.INSTALL_STATE_FAILED);
            next.setErrorType(StoreError.ERROR_BLUETOOTH_NOT_CONNECTED);
            StoreTaskDataProviderManager.update(mContext, next);
            QRomLog.w(TAG, "notifyInstallingTaskErrorWhenDisConnected "
                    + next.getAppName() + ", packageName = " + next.getPackageName() + ", data: "
                    + next.toString());
            // The error goes to mHandler, so handleStoreTaskError runs later and reads the error
            // fields set just above.
            sendStoreTaskError(next);
            dispatchTaskObserver(next);

            QRomLog.d(TAG, "表盘传输结束指令");
            getInstance().setTranferFlag(false);
        }
        mInstallingTaskList.clear();
    }

    /**
     * 表盘商店任务数据列表
     */
    private SparseArray<StoreTaskData> mTaskList = new SparseArray<StoreTaskData>();
    /**
     * A concurrent queue, since observers are added and removed from callers' threads while
     * dispatchTaskObserver iterates on the work looper.
     */
    private Queue<StoreTaskListener> mObservers = new LinkedBlockingDeque<StoreTaskListener>();
    /**
     * Bundle keys shared by doInstall and the WHAT_WORK_INSTALL case in handleWorkMessage.
     */
    private static final String KEY_APKTYPE = "apktype";
    private static final String KEY_PACKAGENAME = "packageName";
    private static final String KEY_MANUALLY = "isManually";
    /**
     * Package names already counted in mTaskSize; addTaskSize checks it so each package counts
     * once until clearPkgNameList empties it.
     */
    private ArrayList<String> pkgNameList = new ArrayList<String>();
    /**
     * Count of distinct packages since the last reset; raised only by addTaskSize, lowered by
     * decrementTaskSize and reset by setZeroTaskSize.
     */
    private int mTaskSize;
    /**
     * Running total of task sizes from addStoreTaskDataToTaskList and addToTotalFileSize, reset
     * only by setZeroFileSize.
     */
    private long mFileSize;

    /**
     * A null info is logged and dropped. When the apk fits, the data is built or reused by
     * getStoreTaskData, stored in mTaskList, handed to iGetStoreTask, and then a new StoreTask is
     * started.
     */
    private void handleDownload(StoreBaseInfo info) {
        if (info == null) {
            QRomLog.e(TAG, "doDownload info is NULL");
            return;
        }

        // Free bytes are block size times available blocks on external storage. Example: 4096-byte
        // blocks with 1000 free give 4,096,000, so a 5,000,000-byte apk only shows the toast and
        // nothing starts.
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long size = statfs.getBlockSizeLong() * statfs.getAvailableBlocksLong();
        long apkSize = info.getApkSize();
        if (apkSize > size) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.store_error_phone_not_enough_space_flash_rom_notification),
                    Toast.LENGTH_SHORT).show();
        } else {
            // 初始化StoreTaskData
            StoreTaskData storeData = getStoreTaskData(info);
            QRomLog.d(TAG, "storeData:" + storeData);

            // The data is put into mTaskList before the task starts, so later lookups through
            // getTaskData, such as handleInstall, can find it; the listener is set before
            // startTask so the first state changes reach mStoreTaskListener.
            StoreTask storeTask = StoreTaskUtils.buildStoreTask(mContext, storeData);
            addStoreTaskDataToTaskList(storeData);
            // Needs setGetStoreTask to have been called; the callback gets the manager's own
            // listener along with the data.
            iGetStoreTask.onGetStoreTask(storeData, mStoreTaskListener);
            storeTask.setTaskListener(mStoreTaskListener);
            storeTask.startTask();
        }
    }

    private void handleDownloadPhone(StorePhoneAppInfo info) {
        if (info == null) {
            QRomLog.e(TAG, "handleDownloadPhone info is NULL");
            return;
        }
        // Same free-space arithmetic as handleDownload, compared with the info's file size.
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long size = statfs.getBlockSizeLong() * statfs.getAvailableBlocksLong();
        long apkSize = info.getFileSize();

        if (apkSize > size) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.store_error_phone_not_enough_space_flash_rom_notification),
                    Toast.LENGTH_SHORT).show();
        } else {
            String packageName = info.getPackageName();
            // A phone-app row already stored for this package ends the request, so the same phone
            // app is not started twice. Unlike watch downloads, iGetStoreTask is not called.
            StoreTaskData phoneData = StoreTaskDataProviderManager.query(mContext, StoreTask.TASK_TYPE_PHONE_APP, packageName);
            if (phoneData != null) {
                QRomLog.w(TAG, "handleDownloadPhone packageName = " + packageName + " has task, name = "
                        + info.getAppName());
                return;
            }

            // 初始化StoreTaskData
            StoreTaskData storeData = getStoreTaskData(info);

            StoreTask storeTask = StoreTaskUtils.buildStoreTask(mContext, storeData);
            addStoreTaskDataToTaskList(storeData);
            storeTask.setTaskListener(mStoreTaskListener);
            storeTask.startTask();
        }
    }

    /**
     * Null data or an empty package name gives the invalid key and is ignored; SparseArray.remove
     * also ignores a key that is absent.
     */
    private void removeStoreTaskDataFromTaskList(StoreTaskData pStoreData) {
        if (getTaskKey(pStoreData) == sINVALID_KEY) {
            QRomLog.w(TAG, "removeStoreTaskDataFromTaskList invalid key.");
            return;
        }
        mTaskList.remove(getTaskKey(pStoreData));
    }

    /**
     * Keeps the first data stored under a key and does not replace it. The size and package count
     * are updated on every valid call, and addTaskSize counts a package only the first time it
     * sees the name.
     */
    private void addStoreTaskDataToTaskList(StoreTaskData pStoreData) {
        int taskKey = getTaskKey(pStoreData);
        if (taskKey == sINVALID_KEY) {
            QRomLog.w(TAG, "removeStoreTaskDataFromTaskList invalid key.");
            return;
        }
        // 如果已经有相同的数据，则不添加
        if (mTaskList.indexOfKey(taskKey) < 0)
            mTaskList.append(taskKey, pStoreData);
        mFileSize += pStoreData.getTotalSize();
        addTaskSize(pStoreData.getPackageName());
        QRomLog.d(TAG, "mTaskListSize:" + mTaskList.size() + "mTotalSize:" + pStoreData.getTotalSize()
                + "mFileSize:" + mFileSize);
    }

    /**
     * A null name is ignored. Example: adding "a", "a", then "b" raises mTaskSize by 2.
     */
    private void addTaskSize(String pkgname) {
        if ((pkgname != null)
                && ((pkgNameList == null) || (!pkgNameList.contains(pkgname)))) {
            pkgNameList.add(pkgname);
            mTaskSize++;
        }
    }

    public int getTaskSize() {
        return mTaskSize;
    }

    /**
     * Clears only the names, so mTaskSize keeps its value while the same packages can be counted
     * again.
     */
    public void clearPkgNameList() {
        QRomLog.d(TAG, "clearPkgNameList");
        if (pkgNameList != null)
            pkgNameList.clear();
    }

    public void decrementTaskSize() {
        mTaskSize--;
    }

    public void setZeroTaskSize() {
        QRomLog.d(TAG, "setZeroTaskSize");
        mTaskSize = 0;
    }

    public long getTotalFileSize() {
        return mFileSize;
    }

    public void addToTotalFileSize(long fileSize) {
        mFileSize += fileSize;
    }

    public void setZeroFileSize() {
        QRomLog.d(TAG, "setZeroFileSize");
        mFileSize = 0;
    }

    /**
     * Marker returned by getTaskKey for data that cannot be keyed.
     */
    private static final int sINVALID_KEY = -1;

    /**
     * The key is the hash of an Android Pair, which is the hash of the first item XOR the hash of
     * the second. Example: apkType 1 and package "ab": "ab".hashCode() is 97 × 31 + 98 = 3105, and
     * 1 XOR 3105 = 3104.
     */
    private static int getTaskKey(StoreTaskData pStoreData) {
        if (pStoreData == null) {
            QRomLog.w(TAG, "getTaskKey data is NULL.");
            return sINVALID_KEY;
        }

        Object value = pStoreData.getPackageName();
        if (TextUtils.isEmpty((String) value)) {
            QRomLog.w(TAG, "getTaskKey value is NULL.");
            return sINVALID_KEY;
        }
        Pair<Integer, String> p = Pair.create(pStoreData.getApkType(), (String) value);
        return p.hashCode();
    }

    /**
     * Builds the same Pair as getTaskKey, so one type and name always map to the same key; returns
     * null when nothing is stored under it.
     */
    private StoreTaskData getTaskData(int pApkType, String packageName) {
        Pair<Integer, String> p = Pair.create(pApkType, packageName);
        return mTaskList.get(p.hashCode());
    }

    /**
     * A fresh StoreTask is built around the given data and resumed; the data is not added to
     * mTaskList here.
     */
    private void handleResumeDownload(StoreTaskData pStoreData) {
        if (pStoreData == null) {
            throw new NullPointerException("storeData is NULL");
        }

        StoreTask storeTask = StoreTaskUtils.buildStoreTask(mContext, pStoreData);
        storeTask.setTaskListener(mStoreTaskListener);
        storeTask.resumeDownload();
    }

    /**
     * Works only on data already in mTaskList; an empty name or a missing entry is logged and
     * dropped. The manual flag is written onto the data before the task is built from it, and
     * iGetStoreTask must already be set.
     */
    private void handleInstall(int pApkType, String pPackageName, boolean isManually) {
        if (TextUtils.isEmpty(pPackageName)) {
            QRomLog.e(TAG, "doInstall packagename is NULL");
            return;
        }

        StoreTaskData pStoreData = getTaskData(pApkType, pPackageName);
        if (pStoreData == null) {
            QRomLog.d(TAG, "apkType = " + pApkType + ", packageName = " + pPackageName + ", storeData is NULl");
            return;
        }

        pStoreData.setManuallyInstalled(isManually);
        StoreTask storeTask = StoreTaskUtils.buildStoreTask(mContext, pStoreData);
        iGetStoreTask.onGetStoreTask(pStoreData, mStoreTaskListener);
        storeTask.setTaskListener(mStoreTaskListener);
        storeTask.install();
    }

    // ................................UI........................
    private static final int WHAT_UI_HANDLE_ERROR = 1;
    /**
     * Message codes for mHandler, handled in handleMessage.
     */
    private static final int CHANGE_DOWNLOAD_TASKLIST_SIZE = 2;
    private static final int SHOW_TRANSFER = 3;
    /**
     * Built in init; carries error reports, list sizes and the transfer-view flag.
     */
    private UIHandler<Handler.Callback> mHandler;

    private void handleStoreTaskError(StoreTaskData pStoreData) {
        String pkgName = pStoreData.getPackageName();
        int errorType = pStoreData.getErrorType();
        int apkType = pStoreData.getApkType();
        String appWatchFaceName = pStoreData.getAppName();
        boolean isManually = pStoreData.isManuallyInstalled();
        QRomLog.w(TAG, "UIHandler handleMessage() apkType=" + apkType + ", errorType = " + errorType
                + ", appWatchFaceName = " + appWatchFaceName + ", pkgName = " + pkgName);
        String content = "";
        boolean needOpen = true;
        // Each error type picks a toast, a notification, both or nothing, and for several types
        // the manual flag chooses between toast and notification. Types not listed show nothing.
        switch (errorType) {
            case StoreError.ERROR_DOWNLOAD_FAILED:
                content = String.format(mContext.getString(R.string.store_error_download_failed),
                        appWatchFaceName);
                createNotification(mContext, content, apkType, needOpen);
                break;
            case StoreError.ERROR_TRANSFER_ERROR:
                // For transfer errors a notice appears only when the stored row exists and its
                // createTime is later than TimeUtils.getCalculatedDate(-1); with no stored row
                // nothing is shown.
                StoreTaskData data = StoreTaskDataProviderManager.query(mContext, apkType, pkgName);
                long after24Time = TimeUtils.getCalculatedDate(-1);
                QRomLog.w(TAG, "UIHandler handleMessage() ERROR_TRANSFER_ERROR entity =" + data);
                if (data != null) {
                    QRomLog.w(TAG,
                            "UIHandler handleMessage() ERROR_TRANSFER_ERROR entity.getCreateTime() ="
                                    + data.getCreateTime() + "("
                                    + TimeUtils.getTimeDayString(data.getCreateTime()) + ")"
                                    + ", after24Time = " + after24Time + "("
                                    + TimeUtils.getTimeDayString(after24Time) + ")");
                }
                if (data != null && data.getCreateTime() > after24Time) {
                    content = String.format(mContext.getString(R.string.store_error_transfer_error),
                            appWatchFaceName);
                    createNotification(mContext, content, apkType, false);
                }
                break;
            case StoreError.ERROR_APK_FILE_ILLEGAL:
                content = String.format(mContext.getString(R.string.store_error_apk_file_illegal),
                        appWatchFaceName);
                createNotification(mContext, content, apkType, needOpen);

                // After the notice the stored row for this task is deleted.
                StoreTaskDataProviderManager.delete(mContext, apkType, pkgName);
                break;

            case StoreError.ERROR_WATCH_NOT_ENOUGH_SPACE_FLASH_ROM:
                // Toast 提示
                Toast.makeText(mContext, R.string.store_error_watch_not_enough_space_flash_rom_toast,
                        Toast.LENGTH_SHORT).show();
                // The toast always appears; automatic installs also get the notification.
                if (isManually == false) {
                    createNotification(mContext, mContext
                            .getString(R.string.store_error_watch_not_enough_space_flash_rom_notification), apkType,
                            true);
                }
                break;
            case StoreError.ERROR_APP_CERT_NOT_MATCHED:
                if (apkType == StoreTask.TASK_TYPE_WATCH_APP) {
                    content = String.format(mContext.getString(R.string.store_error_app_cert_not_matched),
                            appWatchFaceName);
                } else if (apkType == StoreTask.TASK_TYPE_WATCH_FACE) {
                    content = String.format(mContext.getString(R.string.store_error_watchface_cert_not_matched),
                            appWatchFaceName);
                }
                // Manual installs get a toast, automatic ones a notification.
                if (isManually) {
                    Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                } else {
                    createNotification(mContext, content, apkType, needOpen);
                }
                break;
            case StoreError.ERROR_FILE_PATH_ERROR:
                content = String.format(mContext.getString(R.string.store_error_file_path_error),
                        appWatchFaceName);
                if (isManually) {
                    Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                } else {
                    createNotification(mContext, content, apkType, needOpen);
                }
                // The stored row is deleted after either kind of message.
                StoreTaskDataProviderManager.delete(mContext, apkType, pkgName);
                break;
            case StoreError.ERROR_BT_BREAK_WHEN_INSTALLING:
                // Only manual installs are told about this error; automatic ones get no message.
                if (isManually) {
                    content = String.format(mContext.getString(R.string.store_error_bt_break_when_installing),
                            appWatchFaceName);
                    createNotification(mContext, content, apkType, needOpen);
                }
                break;
            // This type and the next show a toast whatever the manual flag is.
            case StoreError.ERROR_FAIL_WITH_WATCHFACE_VERSION_DOWNGRADE:
                content = String.format(mContext
                        .getString(R.string.store_install_watchface_already_install_lastest_version), appWatchFaceName);
                Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                break;
            case StoreError.ERROR_ROM_VERSION_LOW_THAN_WANT_INSTALL:
                content = String.format(mContext.getString(R.string.store_install_rom_version_low_than_want_install),
                        appWatchFaceName);
                Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }

    /**
     * Queued to mHandler so handleStoreTaskError runs in handleMessage rather than on the work
     * looper.
     */
    private void sendStoreTaskError(StoreTaskData pStoreData) {
        mHandler.obtainMessage(WHAT_UI_HANDLE_ERROR, pStoreData).sendToTarget();
    }

    /**
     * The int is boxed into msg.obj as an Integer and unboxed in handleMessage.
     */
    public void changeStoreTaskListSizeUI(int size) {
        mHandler.obtainMessage(CHANGE_DOWNLOAD_TASKLIST_SIZE, size).sendToTarget();
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback, as
     * Handler.Callback defines.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case WHAT_UI_HANDLE_ERROR:
                StoreTaskData pStoreData = (StoreTaskData) msg.obj;
                handleStoreTaskError(pStoreData);
                break;
            case CHANGE_DOWNLOAD_TASKLIST_SIZE:
                int size = (Integer) msg.obj;
                handleChangeTaskListSize(size);
                break;
            case SHOW_TRANSFER:
                boolean isShow = (Boolean) msg.obj;
                handleShowTransferView(isShow);
                break;
            default:
                break;
        }
        return false;
    }

    private void handleChangeTaskListSize(int size) {
        for (IGetTaskListSize getTaskListSizeIterator : iGetTaskListSizeArrayList) {
            getTaskListSizeIterator.onGetTaskListSize(size);
        }
    }

    /**
     * The flag is boxed as a Boolean in msg.obj and unboxed in handleMessage.
     */
    public void showTansferView(boolean isShow) {
        QRomLog.d(TAG, "showTrasfer view view");
        mHandler.obtainMessage(SHOW_TRANSFER, isShow).sendToTarget();
    }

    private void handleShowTransferView(boolean isShow) {
        for (IGetTaskListSize getTaskListSizeIterator : iGetTaskListSizeArrayList) {
            getTaskListSizeIterator.isShowTrasferView(isShow);
        }
    }

    // ----------------------------------------------------------------------------

    @Override
    public void handleWorkMessage(Message msg) {

        // Each case casts msg.obj to the type its poster put there; an obj of another type throws
        // ClassCastException.
        int what = msg.what;
        switch (what) {
            case WHAT_WORK_HANDLE_DELETE_TASK:
                handleDeleteStoreTask((StoreTaskData) msg.obj);
                break;

            case WHAT_WORK_DOWNLOAD_WATCH:
                handleDownload((StoreBaseInfo) msg.obj);
                break;

            case WHAT_WORK_DOWNLOAD_PHONE:
                handleDownloadPhone((StorePhoneAppInfo) msg.obj);
                break;
            case WHAT_WORK_INSTALL:
                // Keys match those written in doInstall; a missing key yields the Bundle defaults
                // 0, null and false.
                Bundle bundle = (Bundle) msg.obj;
                int apkType = bundle.getInt(KEY_APKTYPE);
                String packagename = bundle.getString(KEY_PACKAGENAME);
                boolean isManually = bundle.getBoolean(KEY_MANUALLY);
                handleInstall(apkType, packagename, isManually);
                break;

            case WHAT_WORK_AUTO_RETRY_TASK:
                handleAutoRetryTask();
                break;

            case WHAT_WORK_RESUME_DOWNLOAD:
                StoreTaskData pStoreTaskData = (StoreTaskData) msg.obj;
                handleResumeDownload(pStoreTaskData);
                break;

            case WHAT_WORK_MANAGE_INSTALLING_TASK_LIST:
                StoreTaskData pStoreData = (StoreTaskData) msg.obj;
                manageInstallingList(pStoreData);
                break;

            case WHAT_WORK_NOTIFY_INSTALLING_TASK_ERROR:
                notifyInstallingTaskErrorWhenDisConnected();
                break;

            case WHAT_WORK_HANDLE_TASK_STATE_CHANGED:
                handleTaskStateChanged((StoreTaskData) msg.obj);
                break;

            case WHAT_WORK_QUERY_ALL_STORE_TASK:
                // Replaces the whole map with the database contents, so entries added in memory
                // before this message and absent from the database are gone afterwards.
                mTaskList = StoreTaskDataProviderManager.queryKeyAll(mContext);
                break;

            default:
                break;
        }

    }

    /**
     * Installs every stored auto-retry task as automatic, with isManually false. Each goes through
     * handleInstall, so a task whose key is not in mTaskList is logged and skipped.
     */
    private void handleAutoRetryTask() {
        List<StoreTaskData> datas = StoreTaskDataProviderManager.queryAutoRetryTask(mContext);
        if (datas == null || datas.isEmpty()) {
            QRomLog.w(TAG, "handleRetryTask datas is NULL or EMPTY");
            return;
        }

        int taskCount = datas.size();
        for (int i = 0; i < taskCount; i++) {
            StoreTaskData data = datas.get(i);
            handleInstall(data.getApkType(), data.getPackageName(), false);

            QRomLog.w(TAG, "handleRetryTask data = " + data.toString());
        }
    }

    /**
     * Writes the flag through the device protocol; both the failure and success callbacks only
     * log, with no retry. Example: DeviceConnectReceiver passes false on connect.
     */
    public void setTranferFlag(final boolean checked) {
        if (mWatchDevice != null) {
            if (checked) {
                QRomLog.d(TAG, "正在開始表盘传输");
            } else {
                QRomLog.d(TAG, "正在结束表盘传输");
            }
            mWatchDevice.getProtocal().writePlatesTransFlag(checked).fail(new FailCallback() {
                public void onFail(Throwable error) {
                    if (checked) {
                        QRomLog.d(TAG, "開始表盘传输失败");
                    } else {
                        QRomLog.d(TAG, "停止表盘传输失败");
                    }
                }
            }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (checked) {
                        QRomLog.d(TAG, "開始表盘传输成功");
                    } else {
                        QRomLog.d(TAG, "停止表盘传输成功");
                    }
                }
            });
        }
    }

    /**
     * Picks the apk type from the concrete info class: watch face, watch app (keyed by its watch
     * package name) or phone app.
     */
    private StoreTaskData getStoreTaskData(Object info) {
        int apkType;
        String packageName;
        StoreTaskData storeData;
        StorePhoneAppInfo storePhoneAppInfo = null;
        StoreBaseInfo baseInfo = null;

        if (info instanceof StoreWatchfaceBaseInfo) {
            apkType = StoreTask.TASK_TYPE_WATCH_FACE;
            StoreWatchfaceBaseInfo wInfo = (StoreWatchfaceBaseInfo) info;
            baseInfo = wInfo;
            packageName = wInfo.getPackageName();
        } else if (info instanceof StoreAppBaseInfo) {
            apkType = StoreTask.TASK_TYPE_WATCH_APP;
            StoreAppBaseInfo aInfo = (StoreAppBaseInfo) info;
            baseInfo = aInfo;
            packageName = aInfo.getWatchPackageName();
        } else if (info instanceof StorePhoneAppInfo) {
            apkType = StoreTask.TASK_TYPE_PHONE_APP;
            storePhoneAppInfo = (StorePhoneAppInfo) info;
            packageName = storePhoneAppInfo.getPackageName();
        } else {
            // Any other info type throws.
            throw new RuntimeException("getStoreTaskData1 ");
        }
        // Stored data for the same type and package is reused only when checkDownloadCanResume
        // says its download can continue; otherwise new data is built from the info.
        storeData = getTaskData(apkType, packageName);

        boolean needCreate = true;
        if (checkDownloadCanResume(storeData)) {
            needCreate = false;
        }

        if (!needCreate) {
            // 已有数据的下载可以恢复，直接复用
            return storeData;
        }

        // Watch faces and watch apps share createStoreTaskData through baseInfo; only phone apps
        // set storePhoneAppInfo.
        if (storePhoneAppInfo == null) {
            storeData = StoreTaskUtils.createStoreTaskData(baseInfo);
        } else {
            storeData = StoreTaskUtils.createPhoneAppStoreTaskData(storePhoneAppInfo);
        }

        return storeData;
    }

    /**
     * Resume is allowed for download status 5, or status 4 with error code 4 or 5. Null data, no
     * download record for the URL, or any other combination gives false. Example: status 4 with
     * error code 3 returns false.
     */
    private boolean checkDownloadCanResume(StoreTaskData storeData) {
        if (storeData == null) {
            return false;
        }

        String url = storeData.getDownloadUrl();
        QRomDownloadData downloadData = QRomDownloadProviderManager.getDownloadDataByUrl(mContext, url);
        if (downloadData == null) {
            QRomLog.e(TAG, "checkDownloadCanResume downloadData is NULL. storeData = " + storeData.toString());
            return false;
        }
        int status = downloadData.getStatus();
        if (status == 5) {
            return true;
        } else if (status == 4) {
            int errorCode = downloadData.getErrCode();
            QRomLog.w(TAG, "checkDownloadCanResume errorCode" + errorCode + ", storeData = " + storeData.toString());
            switch (errorCode) {
                case 4:
                case 5:
                    return true;
                default:
                    break;
            }
        }

        return false;
    }
}
