/*
 * Coordinates watch face requests and their replies on the phone side. On construction it hands
 * one listener to WatchfaceResultModule. Each reply is forwarded either to the single
 * WatchfaceReqObserver or, for installs, to every registered WatchfaceInstallObserver; a reply
 * with no observer set is only logged. Replace requests can carry a per-package timeout: callbacks
 * are stored by package name and a delayed message goes to the work handler, which fires them
 * unless a replace reply cancels it first. The request methods delegate to WatchfaceReqLogic and
 * return its message id.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager;

import android.content.Context;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer.WatchfaceInstallObserver;
import com.tencent.tws.handler.WorkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import qrom.component.log.QRomLog;

/**
 * 表盘管理器
 */
public class WatchfaceManagerBusiness implements WorkHandler.Callback {


    private final static String TAG = "WatchfaceManagerBusiness";
    private static volatile WatchfaceManagerBusiness INSTANCE = null;
    /**
     * Delay in milliseconds before a pending replace timeout fires, here 10 seconds.
     */
    private static long INSTALL_TIMEOUT = 10000;

    /**
     * Single receiver of forwarded replies; setObserver replaces it and removeObserver clears it,
     * after which replies are only logged.
     */
    private WatchfaceReqObserver mWatchfaceReqObserver;

    public static interface ReplaceWatchfaceTimeoutCallback {
        void onReplaceTimeout(String packageName);
    }

    private WorkHandler<WorkHandler.Callback> mWorkHandler;
    /**
     * Maps a package name to the callbacks waiting on its replace timeout; every access locks this
     * map, and a callback appears at most once per package.
     */
    private ArrayMap<String, List<ReplaceWatchfaceTimeoutCallback>> mReplaceWatchfaceTimeoutObserver =
            new ArrayMap<>();
    /**
     * Add, remove and dispatch all lock this queue, so add and remove wait until a dispatch has
     * finished.
     */
    private Queue<WatchfaceInstallObserver> mWatchfaceInstallObservers =
            new LinkedBlockingQueue<WatchfaceInstallObserver>();

    private Context mContext;


    public WatchfaceManagerBusiness(Context context) {
        QRomLog.d(TAG, "[WatchfaceManagerBusiness]");
        mContext = context;
        // The handler calls back into handleWorkMessage for the timeout messages sent below.
        mWorkHandler = WorkHandler.build(TAG, this);
        // Must follow creation of mWorkHandler, since a replace reply calls
        // removeReplaceWatchfaceTimeout, which uses the handler.
        initWatchfaceRspListener();
    }

    public void setObserver(WatchfaceReqObserver watchfaceReqObserver) {
        QRomLog.d(TAG, "[set WatchfaceReqObserver]");
        mWatchfaceReqObserver = watchfaceReqObserver;
    }

    public void addWatchfaceInstallObserver(WatchfaceInstallObserver observer) {
        if (observer != null) {
            synchronized (mWatchfaceInstallObservers) {
                mWatchfaceInstallObservers.add(observer);
            }
        }
    }

    public void removeWatchfaceInstallObserver(WatchfaceInstallObserver observer) {
        if (observer != null) {
            synchronized (mWatchfaceInstallObservers) {
                mWatchfaceInstallObservers.remove(observer);
            }
        }
    }

    public void dispatchOnInstallWatchfaceRsp(int errCode, long rspMsgId,
                                              WatchfaceEntity watchfaceEntity) {
        synchronized (mWatchfaceInstallObservers) {
            // Observers are called in the order they were added, while the lock is held.
            for (WatchfaceInstallObserver observer : mWatchfaceInstallObservers) {
                observer.onInstallWatchfaceRsp(errCode, rspMsgId, watchfaceEntity);
            }
        }
    }


    public void removeObserver() {
        mWatchfaceReqObserver = null;
    }

    /**
     * The method is already synchronized on the class, so the inner block takes the same lock
     * again. The context passed by the first caller is the one kept.
     */
    public static synchronized WatchfaceManagerBusiness getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (WatchfaceManagerBusiness.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WatchfaceManagerBusiness(context);
                }
            }
        }

        return INSTANCE;
    }

    private void initWatchfaceRspListener() {
        WatchfaceResultModule.WatchfaceRspListener watchfaceRspListener = new WatchfaceResultModule.WatchfaceRspListener() {
            @Override
            public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName) {
                // Any replace reply, success or failure, cancels the pending timeout for that
                // package before the observer is told.
                WatchfaceManagerBusiness.this.removeReplaceWatchfaceTimeout(pkgName);
                if (mWatchfaceReqObserver == null) {
                    QRomLog.w(TAG, "onReplaceWatchfaceRsp rspMsgId = " + rspMsgId + ", errCode = "
                            + errCode + ", pkgName = " + pkgName);
                } else {
                    mWatchfaceReqObserver.onReplaceWatchfaceRsp(rspMsgId, errCode, pkgName);
                }
            }

            @Override
            public void onInstallWatchfaceRsp(int errCode, long rspMsgId, WatchfaceEntity entity) {
                dispatchOnInstallWatchfaceRsp(errCode, rspMsgId, entity);
            }

            @Override
            public void onGetAllWatchfacesRsp(WatchfaceGetAllDealedRsp watchfaceGetAllDealedRsp) {
                QRomLog.d(TAG, "[onGetAllWatchfacesRsp] watchfaceList mWatchfaceReqObserver="
                        + mWatchfaceReqObserver);
                // The response must be non-null, because its list is read before the observer
                // check.
                ArrayList<WatchfaceEntity> watchfaceList = watchfaceGetAllDealedRsp.getWatchfaceEntityList();
                if (mWatchfaceReqObserver == null) {
                    QRomLog.w(TAG, "onGetAllWatchfacesRsp watchfaceGetAllDealedRsp = "
                            + watchfaceGetAllDealedRsp);
                } else {
                    mWatchfaceReqObserver.onGetAllWatchfacesRsp(watchfaceList);
                }
            }

            @Override
            public void onGetSpecifiedPkgWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity> watchfaceEntityList) {
                if (mWatchfaceReqObserver == null) {
                    QRomLog.w(TAG, "onGetSpecifiedPkgWatchfacesRsp rspMsgId = " + rspMsgId
                            + ", reqType = " + reqType + ", watchfaceEntityList = "
                            + watchfaceEntityList);
                } else {
                    mWatchfaceReqObserver.onGetSpecifiedPkgWatchfacesRsp(rspMsgId, reqType,
                            watchfaceEntityList);
                }
            }

            @Override
            public void onDeleteWatchfacesRsp(long rspMsgId, int errCode,
                                              ArrayList<String> pkgNameList) {
                if (mWatchfaceReqObserver == null) {
                    QRomLog.w(TAG, "onDeleteWatchfacesRsp rspMsgId = " + rspMsgId + ", errCode = "
                            + errCode + ", pkgNameList = " + pkgNameList);
                } else {
                    mWatchfaceReqObserver.onDeleteWatchfacesRsp(rspMsgId, errCode, pkgNameList);
                }
            }

            @Override
            public void onRecvGetAllWatchfaceReqFromWatch() {
                if (mWatchfaceReqObserver == null) {
                    QRomLog.w(TAG, "onRecvGetAllWatchfaceReqFromWatch");
                } else {
                    mWatchfaceReqObserver.onRecvGetAllWatchfaceReqFromWatch();
                }
            }
        };
        // Hands the listener to WatchfaceResultModule so that replies reach this instance.
        WatchfaceResultModule.getInstance().setWatchfaceRspListener(watchfaceRspListener);
    }

    private void postReplaceWatchfaceTimeout(String packageName,
                                             ReplaceWatchfaceTimeoutCallback replaceWatchface) {
        // Empty or null names and null callbacks are rejected with a warning, and no timeout is
        // posted.
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "postReplaceWatchfaceTimeout packageName is EMPTY");
            return;
        }
        if (replaceWatchface == null) {
            QRomLog.w(TAG, "postReplaceWatchfaceTimeout packageName = " + packageName
                    + ", replaceWatchface is NULL");
            return;
        }

        synchronized (mReplaceWatchfaceTimeoutObserver) {
            List<ReplaceWatchfaceTimeoutCallback> list = mReplaceWatchfaceTimeoutObserver
                    .get(packageName);
            if (list == null) {
                list = new ArrayList<ReplaceWatchfaceTimeoutCallback>();
                mReplaceWatchfaceTimeoutObserver.put(packageName, list);
            }
            // A callback is kept only once per package, but each call still posts another delayed
            // message. Once the first message fires and removes the entry, later ones find no list
            // and do nothing.
            if (!list.contains(replaceWatchface)) {
                list.add(replaceWatchface);
            }
        }

        // The message code is the hashCode of the package name, which lets
        // removeReplaceWatchfaceTimeout cancel by name; the name itself travels in obj for
        // handleWorkMessage.
        Message msg = mWorkHandler.obtainMessage(packageName.hashCode(), packageName);
        mWorkHandler.sendMessageDelayed(msg, INSTALL_TIMEOUT);
        QRomLog.v(TAG, "postReplaceWatchfaceTimeout packageName = " + packageName);
    }

    public void removeReplaceWatchfaceTimeout(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.w(TAG, "removeReplaceWatchfaceTimeout packageName is EMPTY");
            return;
        }

        // Cancels every pending message with this code, then drops the stored callbacks, so a late
        // timeout finds nothing.
        mWorkHandler.removeMessages(packageName.hashCode());
        synchronized (mReplaceWatchfaceTimeoutObserver) {
            mReplaceWatchfaceTimeoutObserver.remove(packageName);
        }
        QRomLog.v(TAG, "removeReplaceWatchfaceTimeout packageName = " + packageName);
    }

    @Override
    public void handleWorkMessage(Message msg) {
        // Messages without a String payload are not timeouts posted here and are only logged.
        if (!(msg.obj instanceof String)) {
            QRomLog.w(TAG, "handleWorkMessage " + msg.toString());
            return;
        }

        String packageName = (String) msg.obj;
        synchronized (mReplaceWatchfaceTimeoutObserver) {
            List<ReplaceWatchfaceTimeoutCallback> list = mReplaceWatchfaceTimeoutObserver
                    .get(packageName);
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    QRomLog.v(TAG, "handleWorkMessage packageName = " + packageName);
                    // Callbacks run under the map lock, in the order they were posted, and each
                    // gets the package name.
                    list.get(i).onReplaceTimeout(packageName);
                }
                // With the entry removed, a later message for the same package calls nothing until
                // callbacks are posted again.
                mReplaceWatchfaceTimeoutObserver.remove(packageName);
            }
        }
    }

    private long reqInstall(String filePath) {
        // Returns the message id from WatchfaceReqLogic, or -1 when no device is connected.
        return WatchfaceReqLogic.getInstance().reqInstallWatchface(filePath);
    }

    public long reqAllWatchfaces(boolean needIcon) {
        return WatchfaceReqLogic.getInstance().reqAllWatchfaces(needIcon);
    }

    public long reqSpecifiedWatchfaces(ArrayList<String> pkgNameList, boolean needIcon) {
        return WatchfaceReqLogic.getInstance().reqSpecifiedWatchfaces(pkgNameList, needIcon);
    }

    public long reqDeleteWatchfaces(ArrayList<String> deleteList) {
        return WatchfaceReqLogic.getInstance().reqDeleteWatchfaces(deleteList);
    }
}
