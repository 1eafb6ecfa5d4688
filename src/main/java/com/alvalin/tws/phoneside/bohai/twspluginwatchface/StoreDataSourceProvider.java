/*
 * Keeps the phone-side store state for watchfaces and watch apps in one lazily created singleton,
 * and turns task, server and watch events into UI statuses. Page callbacks append base-info
 * entries to two lists, and detail callbacks replace the cached detail of their type. Each entry
 * gets its status from the task database and the watch database through setUIStatus. Later task
 * state changes, deletions and watchface replacements rewrite the matching cached entries in place
 * and then notify the StoreDataChangedObserver. Most paths call that observer without a null
 * check, so it must be set before events arrive. List and detail mutations share the instance
 * monitor, and the in-use watchface name has its own lock.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.WatchDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.model.StoreUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.CommonEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer.StoreDataChangedObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppDetailInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBannerInfoList;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreDetailInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StorePhoneAppInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StorePkgInfoListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreReceiveObserver;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceDetailInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWupManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;

/**
 * 统一处理store相关数据的来源，对数据的监听，下载状态的监听。
 * <p>
 * 保存
 * StoreAppBaseInfo
 * StoreWatchfaceBaseInfo
 * StoreAppDetailInfo
 * StoreWatchfaceDetailInfo
 * 监听以上四种数据，当有任务状态变更或者平台通知的时候，动态改变四种对应的数据的内容，再回调接口更新界面
 */

public class StoreDataSourceProvider implements StoreTaskListener, StoreReceiveObserver{
    private final static String TAG = "StoreDataSourceProvider";

    /**
     * Only used as the starting value in handleStoreTaskDownloadStatusCallback. A raw download
     * status outside the mapped values leaves it unchanged, and it is then written into the
     * matching entries as their status.
     */
    public static final int STATUS_UNKOWN = -99;
    /** 未下载 */
    public static final int STATUS_NOT_DOWNLOAD = 0;

    /** 下载失败 */
    public static final int STATUS_DOWNLOAD_FAIL = 1;

    /** 下载暂停 */
    public static final int STATUS_DOWNLOAD_PAUSE = 2;

    /** 下载中 */
    public static final int STATUS_DOWNLOADING = 3;

    /** 已下载 */
    public static final int STATUS_DOWNLOADED = 4;

    /** 安装中 */
    public static final int STATUS_INSTALLING = 5;

    /** 已安装 */
    public static final int STATUS_INSTALLED = 6;

    /** 待更新 */
    public static final int STATUS_TO_UPDATE = 7;

    /** 使用中 */
    public static final int STATUS_IN_USE = 8;

    /**
     * Receives every list, detail, update and banner callback. It is single, so a new set call
     * replaces the old observer, and most paths call it without checking for null.
     */
    private StoreDataChangedObserver mObserver;
    /**
     * Optional receiver for package info batches and errors. Each use checks it for null first, so
     * it may stay unset.
     */
    private StorePkgInfoListener mListener;
    /**
     * Watchface home-list entries from every page received since the last cleanData, or null
     * before the first page. Status changes mutate these entries in place and then pass the same
     * object to the observer.
     */
    private List<StoreWatchfaceBaseInfo> mStoreWatchfaceInfos;
    /**
     * App home-list entries, accumulated the same way as the watchface list. Each entry is matched
     * by its watch package name, or by its nested phone app's package name.
     */
    private List<StoreAppBaseInfo> mStoreAppBaseInfos;
    /**
     * The watchface detail last delivered by onStoreDetail. Its base info is updated together with
     * the matching list entry, so an open detail follows task progress.
     */
    private StoreWatchfaceDetailInfo mStoreWatchfaceDetailInfo;
    /**
     * The app detail last delivered by onStoreDetail. Its base info and nested phone app info are
     * both targets of status changes.
     */
    private StoreAppDetailInfo mStoreAppDetailInfo;

    /**
     * Package name of the watchface last reported in use. It is volatile so the blank check in
     * isCurrentInUseWatchFace, made outside the lock, reads the latest write.
     */
    private volatile String mCurrentInUseWatchFace;

    /**
     * Separate from the instance monitor, so in-use checks can run inside the synchronized
     * recomputations without reentering this object's lock.
     */
    private Object mInUseWatchFaceLock;
    private Context mContext;

    /**
     * Handles watch-side events from StoreBusiness. Deletions reset items to not downloaded with
     * progress 0, and a successful replace moves the in-use marker between two watchface entries.
     */
    private StoreBusinessAbstractObserver observer = new StoreBusinessAbstractObserver() {
        @Override
        public void packageDeleted(String packageName, int returnCode) {
            QRomLog.i(TAG, "packageDeleted packageName = " + packageName + ", returnCode = " + returnCode);
            if (null != packageName) {
                // The deleted package is reported as a watch app, so app entries match it by watch
                // package name. Watchface list and detail entries match by name alone, whatever
                // the type.
                triggerActionStatusChange(packageName, StoreTask.TASK_TYPE_WATCH_APP, 0, STATUS_NOT_DOWNLOAD);
            }
        }

        @Override
        public void onDeleteWatchfacesRsp(long rspMsgId, int errCode, ArrayList<String> pkgNameList) {
            // Each name in the response goes back to not downloaded with progress 0. errCode is
            // not consulted, and a null list does nothing.
            if (null != pkgNameList) {
                String[] pkgNames = new String[pkgNameList.size()];
                pkgNames = pkgNameList.toArray(pkgNames);
                for (String pkgName : pkgNames) {
                    triggerActionStatusChange(pkgName, StoreTask.TASK_TYPE_WATCH_FACE, 0, STATUS_NOT_DOWNLOAD);
                }
            }
        }

        @Override
        public void onRspWatchfaceListInWatch(String deviceId) {
        }

        @Override
        public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String packageName) {
            QRomLog.i(TAG, "onReplaceWatchfaceRsp packageName = " + packageName + ", errCode = " + errCode);
            // 手表端已替换表盘，更新使用中的表盘
            if (!StringUtils.isBlank(packageName) && errCode == 0) {
                // A replace naming the face already marked in use is only logged, so no entry is
                // recomputed and no observer call is made.
                if (packageName.equals(mCurrentInUseWatchFace)) {
                    QRomLog.i(TAG, "onReplaceWatchfaceRsp , but the pkgName :" + packageName + "is equals current !");
                } else {
                    triggerWatchfaceRepaced(packageName);
                }
            }
        }
    };

    /**
     * StoreBusiness calls this after it syncs over a Bluetooth connection. Each result recomputes
     * the statuses of its own list and detail from the local databases and notifies the observer.
     */
    private StoreBusiness.SyncWhenBtConnectedListener mSyncWhenBtConnectedListener = new StoreBusiness.SyncWhenBtConnectedListener() {
        @Override
        public void syncWatchfaceResult() {
            QRomLog.i(TAG, "syncWatchfaceResult()");
            syncWatchfaceStatus();
        }

        @Override
        public void syncAppResult() {
            syncAppStatus();
        }
    };

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first getInstance call, and class
     * initialisation runs once. The constructor and its four registrations therefore happen
     * exactly once, lazily.
     */
    private static class SingletonHolder {
        private static StoreDataSourceProvider INSTANCE = new StoreDataSourceProvider();
    }

    public static StoreDataSourceProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Registers with the task manager, the WUP receiver and StoreBusiness at creation. Events may
     * then arrive before setStoreDataChangedObserver has been called.
     */
    private StoreDataSourceProvider() {
        mContext = GlobalObj.g_appContext;
        mInUseWatchFaceLock = new Object();
        StoreTaskManager.getInstance().addTaskObserver(this);
        StoreWupManager.getInstance().setReceiveObserver(this);
        StoreBusiness.getInstance(mContext).addStoreObserver(observer);
        StoreBusiness.getInstance(mContext).setSyncWhenBtConnectedListener(mSyncWhenBtConnectedListener);
    }

    public void setStoreDataChangedObserver(StoreDataChangedObserver ob) {
        mObserver = ob;
    }

    public void setStorePkgInfoListener(StorePkgInfoListener listener) {
        mListener = listener;
    }

    /**
     * Chooses a UI status by stage. Error records go to handleStoreTaskError first. Created gives
     * not downloaded, and download defers to the raw download status. Transfer gives installing
     * with the transfer progress. Install complete gives installed, and install failed gives
     * downloaded. Any other install status, and any unknown stage, changes nothing.
     */
    @Override
    public void onTaskStateChanged(StoreTaskData storeData) {
        QRomLog.i(TAG, "onTaskStateChanged - " + storeData.toString() + ", this = " + this);
        String pkgName = storeData.getPackageName();
        int status = storeData.getStatus();
        int stage = storeData.getStage();
        // The apk type holds the same task-type values, such as TASK_TYPE_WATCH_FACE, that
        // triggerCommonStatusChange compares to pick app or phone-app matches.
        int storeType = storeData.getApkType();
        if (storeData.isError()) {
            handleStoreTaskError(storeData);
        } else {
            if (stage == StoreTaskStatus.STAGE_CREATED) {
                // 任务刚创建，将对象状态改为本地没下载
                triggerActionStatusChange(pkgName, storeType, 0, STATUS_NOT_DOWNLOAD);
            } else if (stage == StoreTaskStatus.STAGE_DOWNLOAD) {
                handleStoreTaskDownloadStatusCallback(storeData);
            } else if (stage == StoreTaskStatus.STAGE_TRANSFER) {
                // 开始传文件，将对象状态改为安装中
                long fileTransferProgress = storeData.getFileTransferProgress();
                // The transfer progress is narrowed from long to int and stored as the entry's
                // progress. For example, 42 becomes progress 42 with status installing.
                triggerActionStatusChange(pkgName, storeType, (int) fileTransferProgress, STATUS_INSTALLING);
            } else {
                // 手表安装阶段：安装成功后，若该表盘正在使用，则标记为使用中
                WatchfaceEntity watchfaceEntity = storeData.getWatchfaceEntity();
                if (stage == StoreTaskStatus.STAGE_INSTALL) {
                    if (status == StoreTaskStatus.INSTALL_STATE_COMPLETE) {
                        // Installed is written first. If the task's watchface entity is flagged in
                        // use, triggerWatchfaceRepaced then recomputes this entry to in use and
                        // reverts the previously used face.
                        triggerActionStatusChange(pkgName, storeType, 100, STATUS_INSTALLED);
                        if (watchfaceEntity != null && watchfaceEntity.isUse()) {
                            triggerWatchfaceRepaced(pkgName);
                        }
                    } else if (status == StoreTaskStatus.INSTALL_STATE_FAILED) {
                            // A failed install falls back to downloaded rather than not
                            // downloaded, because the task already passed the download stage.
                            triggerActionStatusChange(pkgName, storeType, 0, STATUS_DOWNLOADED);
                    }
                }
            }
        }
    }

    /**
     * Maps by error type rather than by stage. SUC gives installed. Download, file and path errors
     * give download fail. Bluetooth, transfer, space, certificate, broken-connection and
     * ROM-version errors give downloaded. Any other type resets to not downloaded and logs the
     * whole record. Every branch reports progress 0.
     */
    private void handleStoreTaskError(StoreTaskData storeData) {
        String pkgName = storeData.getPackageName();
        int errorType = storeData.getErrorType();
        int status = storeData.getStatus();
        int stage = storeData.getStage();
        int storeType = storeData.getApkType();
        QRomLog.w(TAG, "handleStoreTaskError status = " + status + ", stage = " + stage + ", errorType = " + errorType
                + ", pkgName = " + pkgName);
        switch (errorType) {
        // A record flagged as an error but carrying SUC still counts as installed, with progress
        // 0.
        case StoreError.SUC:
            // 已安装
            triggerActionStatusChange(pkgName, storeType, 0, STATUS_INSTALLED);
            break;
        case StoreError.ERROR_DOWNLOAD_FAILED:
        case StoreError.ERROR_APK_FILE_ILLEGAL:
        case StoreError.ERROR_FILE_PATH_ERROR:
            triggerActionStatusChange(pkgName, storeType, 0, STATUS_DOWNLOAD_FAIL);
            break;
        case StoreError.ERROR_BLUETOOTH_NOT_CONNECTED:
        case StoreError.ERROR_TRANSFER_ERROR:
        case StoreError.ERROR_WATCH_NOT_ENOUGH_SPACE_FLASH_ROM:
        case StoreError.ERROR_APP_CERT_NOT_MATCHED:
        case StoreError.ERROR_BT_BREAK_WHEN_INSTALLING:
            triggerActionStatusChange(pkgName, storeType, 0, STATUS_DOWNLOADED);
            break;
        // This gets the same downloaded status as the transfer-side errors above, but as its own
        // case.
        case StoreError.ERROR_ROM_VERSION_LOW_THAN_WANT_INSTALL:
            triggerActionStatusChange(pkgName, storeType, 0, STATUS_DOWNLOADED);
            break;
        default:
            QRomLog.w(TAG, "handleStoreTaskError status = " + status + ", stage = " + stage + ", errorType = "
                    + errorType + ", pkgName = " + pkgName);
            triggerActionStatusChange(pkgName, storeType, 0, STATUS_NOT_DOWNLOAD);
            QRomLog.e(TAG, storeData.toString());
        }
    }

    /*
     * 替换表盘成功：将原来使用中的表盘恢复状态，并把新表盘标记为使用中，
     * 同时更新表盘详情
     */
    private synchronized void triggerWatchfaceRepaced(String pkgName) {
        // Needs a loaded watchface list and a non-blank name. If the list is missing, even the
        // in-use name is left unchanged, so later setStatus calls keep the old face until
        // syncWatchfaceStatus refreshes it.
        if (null == mStoreWatchfaceInfos || mStoreWatchfaceInfos.isEmpty() || StringUtils.isBlank(pkgName)) {
            return;
        }
        if (!pkgName.equals(mCurrentInUseWatchFace)) {
            // The previous name is saved before the update so that its entry can be found and
            // recomputed back from in use.
            String originWatchFace = mCurrentInUseWatchFace;
            // The new name must be stored before any setUIStatus call, because setStatus reads it
            // through isCurrentInUseWatchFace to choose between in use and installed.
            updateCurrentInUseWatchFace(pkgName);
            int find = 0;
            // Example: old face A, new face B, list [A, C, B]. A is recomputed and now shows
            // installed or to update. C falls through. B is recomputed to in use. Two list updates
            // are sent.
            for (StoreWatchfaceBaseInfo storeWatchfaceBaseInfo : mStoreWatchfaceInfos) {
                String tmpName = storeWatchfaceBaseInfo.getPackageName();
                if (StringUtils.isBlank(tmpName)) {
                    continue;
                }

                if (!StringUtils.isBlank(originWatchFace) && originWatchFace.equals(tmpName)) {
                    QRomLog.i(TAG, "Revoke:" + originWatchFace + " IN USE status!!");
                    // 回归为已安装
                    int version = storeWatchfaceBaseInfo.getVerCode();
                    setUIStatus(tmpName, version, StoreTask.TASK_TYPE_WATCH_FACE, storeWatchfaceBaseInfo);
                    mObserver.onStoreHomeWatchfaceListUpdate(storeWatchfaceBaseInfo);
                    find++;
                    continue;
                } else if (!StringUtils.isBlank(pkgName) && pkgName.equals(tmpName)) {
                    QRomLog.i(TAG, "Set :" + pkgName + " to  IN USE status!!");
                    // 改变为使用中
                    int version = storeWatchfaceBaseInfo.getVerCode();
                    setUIStatus(tmpName, version, StoreTask.TASK_TYPE_WATCH_FACE, storeWatchfaceBaseInfo);
                    mObserver.onStoreHomeWatchfaceListUpdate(storeWatchfaceBaseInfo);
                    find++;
                    continue;
                }

                // Only entries matching neither name reach this check. Once both faces were found,
                // the loop stops at the next unrelated entry.
                if (find >= 2) {
                    break;
                }
            }
            // 更新表盘详情
            if (mStoreWatchfaceDetailInfo != null) {
                StoreWatchfaceBaseInfo storeWatchfaceBaseInfo = mStoreWatchfaceDetailInfo.getBaseInfo();
                String tmpName = storeWatchfaceBaseInfo.getPackageName();
                int version = storeWatchfaceBaseInfo.getVerCode();
                setUIStatus(tmpName, version, StoreTask.TASK_TYPE_WATCH_FACE, storeWatchfaceBaseInfo);
                mObserver.onStoreDetailUpdate(StoreWupManager.STORE_TYPE_WATCHFACE, mStoreWatchfaceDetailInfo);
            }
        }
    }

    /**
     * Converts the download record's raw status into a UI status, then pushes progress, downloaded
     * size and speed through triggerDownloadStatusChange.
     */
    private void handleStoreTaskDownloadStatusCallback(StoreTaskData storeData) {
        QRomDownloadData downloadData = storeData.getDownloadData();
        // A download-stage record must carry download data. Without it this throws, and the
        // exception propagates out of onTaskStateChanged to whoever delivered the task event.
        if (null == downloadData) {
            throw new RuntimeException("not DOWNLOAD stage, current status is " + storeData.getStatus()
                    + ", StoreData = " + storeData.toString());
        }
        String url = downloadData.getUrl();
        QRomLog.d(TAG, "handleStoreTaskDownloadStatusCallback and url = " + url + ", this = " + this);
        String pkgName = storeData.getPackageName();
        // A record with an empty package name is dropped, since no cached entry could be matched.
        if (!TextUtils.isEmpty(pkgName)) {
            int uiStatus = StoreDataSourceProvider.STATUS_UNKOWN;
            int status = downloadData.getStatus();
            QRomLog.d(TAG, "===========> QromDownloadStatus " + status);
            switch (status) {
                case 0:
                case 1:
                case 2:
                    uiStatus = StoreDataSourceProvider.STATUS_DOWNLOADING;
                    break;
                case 5:
                    uiStatus = StoreDataSourceProvider.STATUS_DOWNLOAD_PAUSE;
                    break;
                case 4:
                case 6:
                    uiStatus = StoreDataSourceProvider.STATUS_DOWNLOAD_FAIL;
                    break;
                case 3:
                    // 这里至少进入下一阶段安装, STATUS_DOWNLOADED
                    triggerDownloadStatusChange(storeData, StoreDataSourceProvider.STATUS_DOWNLOADING);
                    uiStatus = StoreDataSourceProvider.STATUS_DOWNLOADED;
                    break;
                default:
                    break;
            }
            triggerDownloadStatusChange(storeData, uiStatus);
        }
    }

    /**
     * Used for events without download data. Downloaded size and speed are reported as 0 next to
     * the given progress and status.
     */
    private void triggerActionStatusChange(String packageName, int storeType, int progress, int uiStatus) {
        long downloadedSize = 0;
        float downloadSpeed = 0;
        triggerCommonStatusChange(packageName, storeType, progress, uiStatus, downloadedSize, downloadSpeed);
    }

    private void triggerDownloadStatusChange(StoreTaskData storeData, int uiStatus) {
        String packageName = storeData.getPackageName();
        int storeType = storeData.getApkType();
        QRomDownloadData downloadData = storeData.getDownloadData();
        if (null == downloadData) {
            throw new NullPointerException("triggerDownloadStatusChange downloadData is NULL");
        }

        // Progress is getProgress times 100, truncated toward zero. For example, 0.456 gives 45
        // and 1.0 gives 100.
        int progress = (int) (QRomDownloadUtils.getProgress(downloadData) * 100);
        long downloadedSize = downloadData.getDownloadedSize();
        float downloadSpeed = downloadData.getSpeed();
        // The joined path only feeds the log lines below.
        String filePath = downloadData.getFileFolder() + downloadData.getFileName();
        int status = downloadData.getStatus();
        QRomLog.d(TAG, "triggerDownloadStatusChange ===========>" + filePath + " QromDownloadStatus " + status);
        QRomLog.i(TAG, "triggerDownloadStatusChange() QromDownloadStatus = " + status + ", progress = " + progress
                + ", pkgName = " + packageName + ", fileName = " + downloadData.getFileName());
        triggerCommonStatusChange(packageName, storeType, progress, uiStatus, downloadedSize, downloadSpeed);
    }

    /**
     * Writes one change into every cached copy of the package, in this order: the first watchface
     * list entry with that name, the first app entry that matches, the watchface detail, and the
     * app detail. It is synchronized with list loading, syncing and cleanData, so the lists are
     * not swapped or cleared mid-loop.
     */
    private synchronized void triggerCommonStatusChange(String packageName, int storeType, int progress, int uiStatus, long downloadedSize, float downloadSpeed) {

        QRomLog.v(TAG,
                "triggerCommonStatusChange packageName: " + packageName + ", storeType: " + storeType +
                        ", progress: " + progress + ", status: " + uiStatus +
                        ", downloadedSize: " + downloadedSize + ", downloadSpeed: " + downloadSpeed
        );

        QRomLog.i(TAG, "triggerCommonStatusChange try status change packageName = " + packageName + ", progress = "
                + progress + ", status = " + uiStatus);
        if (TextUtils.isEmpty(packageName)) {
            QRomLog.e(TAG, "triggerCommonStatusChange packageName is NULL");
        } else {
            if (mStoreWatchfaceInfos != null) {
                for (StoreWatchfaceBaseInfo storeWatchfaceBaseInfo : mStoreWatchfaceInfos) {
                    // Names are compared ignoring case, and storeType is not checked here. A
                    // watch-app or phone-app event whose name equals a watchface's name also
                    // updates that watchface.
                    if (packageName.equalsIgnoreCase(storeWatchfaceBaseInfo.getPackageName())) {
                        // 状态更新
                        storeWatchfaceBaseInfo.setLocalProgress(progress);
                        storeWatchfaceBaseInfo.setLocalStatus(uiStatus);
                        storeWatchfaceBaseInfo.setLocalDownloadedSize(downloadedSize);
                        storeWatchfaceBaseInfo.setLocalDownloadSpeed(downloadSpeed);
                        // 更新watchface列表
                        mObserver.onStoreHomeWatchfaceListUpdate(storeWatchfaceBaseInfo);
                        QRomLog.v(TAG, "triggerCommonStatusChange updated watchfaceInfo list = "
                                + storeWatchfaceBaseInfo.toString());
                        // Only the first watchface entry with that name is updated. Duplicates
                        // appended by repeated page loads keep their old state.
                        break;
                    }
                }
            }

            if (mStoreAppBaseInfos != null) {
                for (StoreAppBaseInfo storeAppBaseInfo : mStoreAppBaseInfos) {
                    StorePhoneAppInfo phoneAppInfo = storeAppBaseInfo.getPhoneAppInfo();
                    String watchPkgName = storeAppBaseInfo.getWatchPackageName();
                    String phonePkgName = phoneAppInfo.getPackageName();
                    // 通过判断是否有效的手机app，来决定是否需要更新手机app
                    boolean validPhoneApp = StoreUtils.isValidPhoneApp(storeAppBaseInfo);
                    // A watch-app event matches by the entry's watch package name. A phone-app
                    // event matches by the nested phone package name, and only when the phone app
                    // is valid. A phone-app task for an entry with invalid phone info therefore
                    // changes nothing.
                    boolean match = storeType == StoreTask.TASK_TYPE_WATCH_APP &&  packageName.equalsIgnoreCase(watchPkgName);
                    boolean matchPhone = storeType == StoreTask.TASK_TYPE_PHONE_APP && packageName.equalsIgnoreCase(phonePkgName) && validPhoneApp;

                    if (match) {
                        storeAppBaseInfo.setLocalProgress(progress);
                        storeAppBaseInfo.setLocalStatus(uiStatus);
                        storeAppBaseInfo.setLocalDownloadedSize(downloadedSize);
                        storeAppBaseInfo.setLocalDownloadSpeed(downloadSpeed);
                        // 更新app列表
                        mObserver.onStoreHomeAppListUpdate(storeAppBaseInfo);
                        QRomLog.v(TAG, "triggerCommonStatusChange updated appInfo list = " + storeAppBaseInfo.toString());
                        break;
                    }
                    // Phone app state lives in the nested phone info. No list callback is sent for
                    // it, and the loop ends at the first phone match.
                    if (matchPhone) {
                        // 手机app只更新数据，不通知列表
                        phoneAppInfo.setLocalProgress(progress);
                        phoneAppInfo.setLocalStatus(uiStatus);
                        phoneAppInfo.setLocalDownloadedSize(downloadedSize);
                        phoneAppInfo.setLocalDownloadSpeed(downloadSpeed);
                        QRomLog.v(TAG, "triggerCommonStatusChange updated appInfo list = " + storeAppBaseInfo.toString());
                        break;
                    }
                }
            }

            // 更新表盘DetailInfo
            if (mStoreWatchfaceDetailInfo != null) {
                // The watchface detail matches by name alone, like the list, and gets its own
                // detail callback.
                StoreWatchfaceBaseInfo winfo = mStoreWatchfaceDetailInfo.getBaseInfo();
                if (packageName.equalsIgnoreCase(winfo.getPackageName())) {
                    winfo.setLocalProgress(progress);
                    winfo.setLocalStatus(uiStatus);
                    winfo.setLocalDownloadedSize(downloadedSize);
                    winfo.setLocalDownloadSpeed(downloadSpeed);
                    mObserver.onStoreDetailUpdate(StoreWupManager.STORE_TYPE_WATCHFACE, mStoreWatchfaceDetailInfo);
                    QRomLog.v(TAG, "triggerCommonStatusChange updated watchface DetailInfo = "
                            + mStoreWatchfaceDetailInfo.toString());
                }
            }

            // 更新app DetailInfo
            if (mStoreAppDetailInfo != null) {
                // storeType makes match and matchPhone exclusive, so at most one app detail update
                // is sent per change.
                StoreAppBaseInfo appBaseInfo = mStoreAppDetailInfo.getBaseInfo();
                StorePhoneAppInfo phoneAppInfo = appBaseInfo.getPhoneAppInfo();
                String watchPkgName = appBaseInfo.getWatchPackageName();
                String phonePkgName = phoneAppInfo.getPackageName();

                // 通过判断是否有效的手机app，来决定是否需要更新手机app
                boolean validPhoneApp = StoreUtils.isValidPhoneApp(appBaseInfo);
                boolean match = storeType == StoreTask.TASK_TYPE_WATCH_APP
                        && packageName.equalsIgnoreCase(watchPkgName);
                boolean matchPhone = storeType == StoreTask.TASK_TYPE_PHONE_APP
                        && packageName.equalsIgnoreCase(phonePkgName) && validPhoneApp;

                if (match) {
                    appBaseInfo.setLocalProgress(progress);
                    appBaseInfo.setLocalStatus(uiStatus);
                    appBaseInfo.setLocalDownloadedSize(downloadedSize);
                    appBaseInfo.setLocalDownloadSpeed(downloadSpeed);
                    mObserver.onStoreDetailUpdate(StoreWupManager.STORE_TYPE_APP, mStoreAppDetailInfo);
                    QRomLog.v(TAG, "triggerCommonStatusChange updated app DetailInfo = "
                            + mStoreAppDetailInfo.toString());
                }
                if (matchPhone) {
                    phoneAppInfo.setLocalProgress(progress);
                    phoneAppInfo.setLocalStatus(uiStatus);
                    phoneAppInfo.setLocalDownloadedSize(downloadedSize);
                    phoneAppInfo.setLocalDownloadSpeed(downloadSpeed);
                    mObserver.onStoreDetailUpdate(StoreWupManager.STORE_TYPE_APP, mStoreAppDetailInfo);
                    QRomLog.v(TAG, "triggerCommonStatusChange updated phone app DetailInfo = "
                            + mStoreAppDetailInfo.toString());
                }
            }
        }
    }

    /**
     * Appends the page instead of replacing the list, so cleanData must run before a reload or
     * entries appear twice. Each new entry's status is derived from the databases before the
     * observer receives the page.
     */
    @Override
    public synchronized void onStoreHomeWatchfaceList(int totalCount, List<StoreWatchfaceBaseInfo> baseInfoList) {
        if (mStoreWatchfaceInfos == null) {
            mStoreWatchfaceInfos = new ArrayList<StoreWatchfaceBaseInfo>();
        }
        mStoreWatchfaceInfos.addAll(baseInfoList);
        for (StoreWatchfaceBaseInfo storeWatchfaceBaseInfo : baseInfoList) {
            String packageName = storeWatchfaceBaseInfo.getPackageName();
            int version = storeWatchfaceBaseInfo.getVerCode();
            setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_FACE, storeWatchfaceBaseInfo);
        }
        // 更新表盘
        mObserver.onStoreHomeWatchfaceList(totalCount, baseInfoList);
        QRomLog.i(TAG, "StoreDataSourceProvider baseInfoList = " + baseInfoList.toString());
    }

    /**
     * Same as the watchface page, but status is derived from the watch package name and watch
     * version code, so the nested phone app is not touched here.
     */
    @Override
    public synchronized void onStoreHomeAppList(int totalCount, List<StoreAppBaseInfo> baseInfoList) {
        if (mStoreAppBaseInfos == null) {
            mStoreAppBaseInfos = new ArrayList<StoreAppBaseInfo>();
        }
        mStoreAppBaseInfos.addAll(baseInfoList);
        for (StoreAppBaseInfo storeAppBaseInfo : baseInfoList) {
            String packageName = storeAppBaseInfo.getWatchPackageName();
            int version = storeAppBaseInfo.getWatchVerCode();
            setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_APP, storeAppBaseInfo);
        }
        // 更新app
        mObserver.onStoreHomeAppList(totalCount, baseInfoList);
        QRomLog.v(TAG, "StoreDataSourceProvider baseInfoList = " + baseInfoList.toString());
    }

    @Override
    public void onStoreDetail(int storeType, StoreDetailInfo detailInfo) {
        // The cast assumes detailInfo matches storeType. A type that is neither constant leaves
        // both cached details alone but is still forwarded to the observer.
        if (storeType == StoreWupManager.STORE_TYPE_WATCHFACE) {
            mStoreWatchfaceDetailInfo = (StoreWatchfaceDetailInfo) detailInfo;
            StoreWatchfaceBaseInfo winfo = mStoreWatchfaceDetailInfo.getBaseInfo();
            String packageName = winfo.getPackageName();
            int version = winfo.getVerCode();
            setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_FACE, winfo);
        }
        if (storeType == StoreWupManager.STORE_TYPE_APP) {
            mStoreAppDetailInfo = (StoreAppDetailInfo) detailInfo;
            StoreAppBaseInfo appinfo = mStoreAppDetailInfo.getBaseInfo();
            String packageName = appinfo.getWatchPackageName();
            int version = appinfo.getWatchVerCode();
            setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_APP, appinfo);

            // Must run after the assignment above, because handleMergePhoneApp reads
            // mStoreAppDetailInfo rather than only its argument.
            handleMergePhoneApp(mStoreAppDetailInfo);
        }
        // 保存数据，否则后面状态更新没有数据
        mObserver.onStoreDetail(storeType, detailInfo);
        QRomLog.d(TAG, "StoreDataSourceProvider detailInfo = " + detailInfo.toString());
    }

    @Override
    public void onStoreBannerList(int storeType, int totalCount, StoreBannerInfoList bannerInfos) {
        // Banners are not cached. They are forwarded as received.
        mObserver.onStoreBannerList(storeType, totalCount, bannerInfos);
    };

    @Override
    public void onError(int requestType, int errorCode) {
        // Errors go to both receivers, each only if it is set.
        if (mObserver != null) {
            mObserver.onError(requestType, errorCode);
        }
        if(mListener != null) {
            mListener.onError(requestType, errorCode);
        }
    }

    /**
     * Sets the nested phone app's status from its phone-app task record. A missing record, an
     * error record or a just-created task gives not downloaded. In the download stage the status
     * comes from the download record found by apk URL. Later stages leave it unchanged, and
     * progress is never set here.
     */
    private void handleMergePhoneApp(StoreAppDetailInfo detailInfo) {
        if (null == detailInfo || null == detailInfo.getBaseInfo()) {
            return;
        }

        StoreAppBaseInfo appBaseInfo = mStoreAppDetailInfo.getBaseInfo();
        StorePhoneAppInfo phoneAppInfo = appBaseInfo.getPhoneAppInfo();
        if (!StoreUtils.isValidPhoneApp(appBaseInfo)) {
            QRomLog.i(TAG, "merge phone app , but not an valid phone app !");
        } else {
            String phonePkgName = phoneAppInfo.getPackageName();
            // Looks up the phone-app task by the phone package name, not by the watch package name
            // used for the app's own status.
            StoreTaskData storeTaskData = StoreTaskDataProviderManager.query(mContext, StoreTask.TASK_TYPE_PHONE_APP, phonePkgName);
            if (null == storeTaskData) {
                QRomLog.w(TAG, "merge phone app , but task data not created !");
                phoneAppInfo.setLocalStatus(STATUS_NOT_DOWNLOAD);
            } else {
                if (storeTaskData.isError()) {
                    QRomLog.w(TAG, "merge phone app , but task data is error !");
                    phoneAppInfo.setLocalStatus(STATUS_NOT_DOWNLOAD);
                } else {
                    int stage = storeTaskData.getStage();
                    if (StoreTaskStatus.STAGE_CREATED == stage) {
                        QRomLog.w(TAG, "merge phone app , current stage is created!");
                        phoneAppInfo.setLocalStatus(STATUS_NOT_DOWNLOAD);
                    } else if (StoreTaskStatus.STAGE_DOWNLOAD == stage) {
                        String downloadUrl = phoneAppInfo.getApkUrl();
                        // Looks up the download record by the phone apk URL. No record means
                        // nothing has been downloaded yet, so the phone app shows not downloaded.
                        QRomDownloadData downloadData = QRomDownloadProviderManager.getDownloadDataByUrl(GlobalObj.g_appContext, downloadUrl);
                        if (null == downloadData) {
                            QRomLog.i(TAG, "merge phone app , but no qrom download data !");
                            phoneAppInfo.setLocalStatus(STATUS_NOT_DOWNLOAD);
                        } else {
                            int uiStatus = StoreDataSourceProvider.STATUS_NOT_DOWNLOAD;
                            int status = downloadData.getStatus();
                            long downloadedSize = downloadData.getDownloadedSize();
                            float downloadSpeed = downloadData.getSpeed();
                            // Uses the same raw mapping as handleStoreTaskDownloadStatusCallback,
                            // with two differences: 3 gives downloaded in one step, and unmapped
                            // values give not downloaded instead of unknown.
                            switch (status) {
                            case 0:
                            case 1:
                            case 2:
                                uiStatus = StoreDataSourceProvider.STATUS_DOWNLOADING;
                                break;
                            case 5:
                                uiStatus = StoreDataSourceProvider.STATUS_DOWNLOAD_PAUSE;
                                break;
                            case 4:
                            case 6:
                                uiStatus = StoreDataSourceProvider.STATUS_DOWNLOAD_FAIL;
                                break;
                            case 3:
                                // 这里至少进入下一阶段安装
                                uiStatus = StoreDataSourceProvider.STATUS_DOWNLOADED;
                                break;
                            default:
                                break;
                            }
                            phoneAppInfo.setLocalStatus(uiStatus);
                            phoneAppInfo.setLocalDownloadedSize(downloadedSize);
                            phoneAppInfo.setLocalDownloadSpeed(downloadSpeed);
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here. setDownloadProgress only acts when the status is downloading, so
     * setStatus must decide the status first.
     */
    private void setUIStatus(String pkgName, int version, int storeType, StoreBaseInfo info) {
        setStatus(pkgName, version, storeType, info);
        setDownloadProgress(pkgName, version, storeType, info);
    }

    /**
     * For a downloading entry, reads the task record and then its download record to fill
     * progress, size and speed. A downloading status therefore requires both records to exist, or
     * this throws.
     */
    private void setDownloadProgress(String pkgName, int version, int type, StoreBaseInfo info) {
        if (info.getLocalStatus() == StoreDataSourceProvider.STATUS_DOWNLOADING) {
            StoreTaskData data = StoreTaskDataProviderManager.query(mContext, type, pkgName);
            if (null == data) {
                throw new NullPointerException("setDownloadProgress data is NULL");
            }
            QRomDownloadData downloadData = QRomDownloadManager.getInstance(mContext).getTaskDataByUrl(data.getDownloadUrl());
            if (null == downloadData) {
                throw new NullPointerException("setDownloadProgress downloadData is NULL");
            }
            // Uses the same scaling as triggerDownloadStatusChange: a fraction of 0.5 becomes 50.
            int progress = (int)(QRomDownloadUtils.getProgress(downloadData) * 100);
            info.setLocalProgress(progress);
            if (null != downloadData) {
                info.setLocalDownloadedSize(downloadData.getDownloadedSize());
                info.setLocalDownloadSpeed(downloadData.getSpeed());
            }
        }
    }

    // 根据任务数据和手表上已安装的数据，设置界面显示的状态：
    // 下载失败、下载中、下载暂停、已下载、安装中、已安装、待更新、使用中
    private void setStatus(String pkgName, int version, int type, StoreBaseInfo info) {
        // Without a current device id the entry keeps whatever status it had before, and only a
        // debug line is logged.
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.d(TAG, "setStatus: deviceid is null");
        } else {
            CommonEntity entity = null;
            int infoVersion = 0;
            // Only the two watch types look up an installed entity and a store version. For any
            // other type the entity stays null and the version stays 0.
            if (type == StoreTask.TASK_TYPE_WATCH_FACE) {
                entity = WatchDataProviderManager.queryWatchface(mContext, pkgName);
                StoreWatchfaceBaseInfo wInfo = (StoreWatchfaceBaseInfo) info;
                infoVersion = wInfo.getVerCode();
            }

            if (type == StoreTask.TASK_TYPE_WATCH_APP) {
                entity = WatchDataProviderManager.queryWatchApp(mContext, pkgName);
                StoreAppBaseInfo aInfo = (StoreAppBaseInfo) info;
                infoVersion = aInfo.getWatchVerCode();
            }

            StoreTaskData data = StoreTaskDataProviderManager.query(mContext, type, pkgName);
            // A task record takes priority over the watch database. Without either one, the item
            // counts as not downloaded.
            if (data == null && entity == null) {
                QRomLog.d(TAG, "taskData and entity all null");
                info.setLocalStatus(STATUS_NOT_DOWNLOAD);
            } else if (data == null) {
                QRomLog.d(TAG, "taskData is null");
                // Compares the installed version with the store version. Installed 3 and store 5
                // gives to update. Installed 5 and store 5 gives installed, or in use for the
                // current face. Installed 6 and store 5 also gives installed.
                int db = entity.getVersionCode();
                // 需要比对version
                if (db < infoVersion) {
                    info.setLocalStatus(STATUS_TO_UPDATE);
                } else if (type == StoreTask.TASK_TYPE_WATCH_FACE) {
                    if (isCurrentInUseWatchFace(pkgName)) {
                        info.setLocalStatus(STATUS_IN_USE);
                    } else {
                        info.setLocalStatus(STATUS_INSTALLED);
                    }
                } else if (type == StoreTask.TASK_TYPE_WATCH_APP) {
                    info.setLocalStatus(STATUS_INSTALLED);
                }
            } else {
                int status = data.getStatus();
                // The entity is ignored whenever a task record exists, so an installed app with an
                // old failed task shows downloaded, not installed.
                int uiStatus = convertStatusToUiStatus(pkgName, status);
                info.setLocalStatus(uiStatus);
                QRomLog.i(TAG, "setStatus=> info :" + info.toString());
            }
        }
    }

    /**
     * Folds task statuses into UI statuses. Download start and progress give downloading. Download
     * failed gives download fail, and pause gives pause. Download complete, transfer failed and
     * install failed give downloaded. Transfer stages and install start give installing. Install
     * complete gives in use or installed. Unlisted statuses give not downloaded.
     */
    private int convertStatusToUiStatus(String pkgName, int status) {
        int uiStatus = StoreDataSourceProvider.STATUS_NOT_DOWNLOAD;
        switch (status) {
        case StoreTaskStatus.DOWNLOAD_STATE_START:
        case StoreTaskStatus.DOWNLOAD_STATE_PROGRESS:
            uiStatus = StoreDataSourceProvider.STATUS_DOWNLOADING;
            break;
        case StoreTaskStatus.DOWNLOAD_STATE_FAILED:
            uiStatus = StoreDataSourceProvider.STATUS_DOWNLOAD_FAIL;
            break;
        case StoreTaskStatus.DOWNLOAD_STATE_PAUSE:
            uiStatus = StoreDataSourceProvider.STATUS_DOWNLOAD_PAUSE;
            break;
        case StoreTaskStatus.DOWNLOAD_STATE_COMPLETE:
        case StoreTaskStatus.TRANSFER_STATE_FAILED:
        case StoreTaskStatus.INSTALL_STATE_FAILED:
            uiStatus = StoreDataSourceProvider.STATUS_DOWNLOADED;
            break;
        case StoreTaskStatus.TRANSFER_STATE_START:
        case StoreTaskStatus.TRANSFER_STATE_PROGRESS:
        case StoreTaskStatus.TRANSFER_STATE_COMPLETE:
        case StoreTaskStatus.INSTALL_STATE_START:
            uiStatus = StoreDataSourceProvider.STATUS_INSTALLING;
            break;
        case StoreTaskStatus.INSTALL_STATE_COMPLETE:
            // 安装成功后，若是当前使用的表盘则为使用中
            if (isCurrentInUseWatchFace(pkgName)) {
                uiStatus = StoreDataSourceProvider.STATUS_IN_USE;
            } else {
                uiStatus = StoreDataSourceProvider.STATUS_INSTALLED;
            }
            break;
        default:
            break;
        }
        return uiStatus;
    }

    /**
     * Recomputes all watchface statuses first, including a fresh in-use name, and then all app
     * statuses.
     */
    public void syncStatus() {
        syncWatchfaceStatus();
        syncAppStatus();
    }

    private void syncWatchfaceStatus() {
        // 获取表盘当前使用状态
        activeUpdateCurrentInUseWatchFace();

        synchronized (this) {
            if (mStoreWatchfaceInfos != null) {
                // Each entry is recomputed from the databases and sent to the observer, even if
                // its status did not change.
                for (StoreWatchfaceBaseInfo storeWatchfaceBaseInfo : mStoreWatchfaceInfos) {
                    String packageName = storeWatchfaceBaseInfo.getPackageName();
                    int version = storeWatchfaceBaseInfo.getVerCode();
                    setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_FACE, storeWatchfaceBaseInfo);
                    mObserver.onStoreHomeWatchfaceListUpdate(storeWatchfaceBaseInfo);
                }
            }

            if (mStoreWatchfaceDetailInfo != null) {
                StoreWatchfaceBaseInfo winfo = mStoreWatchfaceDetailInfo.getBaseInfo();
                String packageName = winfo.getPackageName();
                int version = winfo.getVerCode();
                setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_FACE, winfo);
                mObserver.onStoreDetailUpdate(StoreWupManager.STORE_TYPE_WATCHFACE, mStoreWatchfaceDetailInfo);
            }
        }
    }

    private void activeUpdateCurrentInUseWatchFace() {
        QRomLog.i(TAG, "activeUpdateCurrentInUseWatchFace");
        StoreBusiness storeBusiness = StoreBusiness.getInstance(mContext);

        // A blank answer keeps the last known name instead of clearing it.
        String current = storeBusiness.getCurrentInUseWatchface();
        if (!StringUtils.isBlank(current)) {
            updateCurrentInUseWatchFace(current);
        }
    }

    private void updateCurrentInUseWatchFace(String pkgName) {
        QRomLog.i(TAG, "updateCurrentInUseWatchFace from : " + mCurrentInUseWatchFace + "---> " + pkgName);
        // Blank names are ignored. Once set, the field never returns to blank or null through this
        // method.
        if (!StringUtils.isBlank(pkgName)) {
            synchronized (mInUseWatchFaceLock) {
                mCurrentInUseWatchFace = pkgName;
            }
        }
    }

    private boolean isCurrentInUseWatchFace(String wPkgName) {
        boolean result = false;

        // Blank input, or no known in-use face, gives false. The comparison is exact and
        // case-sensitive, unlike the case-insensitive matching in triggerCommonStatusChange.
        if (!StringUtils.isBlank(wPkgName) && !StringUtils.isBlank(mCurrentInUseWatchFace)) {
            synchronized (mInUseWatchFaceLock) {
                if (wPkgName.equals(mCurrentInUseWatchFace)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Recomputes each cached app entry and the app detail from the databases and notifies the
     * observer. The detail's nested phone app is not re-merged here.
     */
    private synchronized void syncAppStatus() {
        if (mStoreAppBaseInfos != null) {
            for (StoreAppBaseInfo storeAppBaseInfo : mStoreAppBaseInfos) {
                String packageName = storeAppBaseInfo.getWatchPackageName();
                int version = storeAppBaseInfo.getWatchVerCode();
                setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_APP, storeAppBaseInfo);
                mObserver.onStoreHomeAppListUpdate(storeAppBaseInfo);
            }
        }

        // 更新app DetailInfo
        if (mStoreAppDetailInfo != null) {
            StoreAppBaseInfo appinfo = mStoreAppDetailInfo.getBaseInfo();
            String packageName = appinfo.getWatchPackageName();
            int version = appinfo.getWatchVerCode();
            setUIStatus(packageName, version, StoreTask.TASK_TYPE_WATCH_APP, appinfo);
            mObserver.onStoreDetailUpdate(StoreWupManager.STORE_TYPE_APP, mStoreAppDetailInfo);
        }
    }

    /**
     * 方法描述：清空保存的数据
     */
    public synchronized void cleanData() {
        // Lists are cleared and then set to null, so the next page recreates them. Task events
        // arriving in between find no entries to update.
        if (mStoreWatchfaceInfos != null) {
            mStoreWatchfaceInfos.clear();
            mStoreWatchfaceInfos = null;
        }

        if (mStoreAppBaseInfos != null) {
            mStoreAppBaseInfos.clear();
            mStoreAppBaseInfos = null;
        }

        // Details are dropped, but the in-use name, the observer and the listener are kept.
        mStoreWatchfaceDetailInfo = null;
        mStoreAppDetailInfo = null;
    }

    @Override
    public void onAppPkgInfoBatch(WatchAppListInfo infos) {
        // Watch app package info is only forwarded to the listener, and it is dropped when the
        // listener is unset.
        if(mListener!=null) {
            mListener.onAppPkgInfoBatch(infos);
        }
    }

    @Override
    public void onWatchfacePkgInfoBatch(WatchDialListInfo infos) {
        // Watchface package info batches are handled the same way, with no caching in this class.
        if(mListener!=null) {
            mListener.onWatchfacePkgInfoBatch(infos);
        }
    }
}
