/*
 * Watch-face variant of the watch task. queryFromWatch passes mFileName to the presenter and
 * starts the queued transfer of mFilePath. performRealInstall then subscribes this task to
 * WatchfaceManagerBusiness and sends an install request, keeping its id in mReqId. Only a response
 * whose message id equals mReqId is acted on: it unsubscribes the task and then either stores the
 * returned entity or deletes the download task and reports a converted error.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import android.content.Context;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreError;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceManagerBusiness;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.manager.WatchfaceReqLogic;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer.WatchfaceInstallObserver;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class StoreWatchfaceTask extends StoreWatchTask implements WatchfaceInstallObserver {
    private static final String TAG = "StoreWatchfaceTask";

    /**
     * Id returned by reqInstallWatchface. The base class reads -1 and -701 from it as failures,
     * and install responses are matched against it.
     */
    private long mReqId;

    static {
        // Sets the base class's shared static timeout when this class is first initialised.
        INSTALL_TIMEOUT = 120000L;
    }

    public StoreWatchfaceTask(Context context, StoreTaskData storeData) {
        super(context, storeData);
    }

    @Override
    protected void queryFromWatch() {
        setFileName(mFileName);
        performTransfer(mFilePath);
    }

    @Override
    protected long performRealInstall(final String filePath) {
        QRomLog.v(TAG, "performRealInstall filePath = " + filePath
                    + ", this = " + this
                    + ", ThreadId = " + Thread.currentThread().getId());
        QRomLog.v(TAG, "performRealInstall filePath: " + filePath + ", mStoreData: " + mStoreData);

        // The observer is registered before the request is sent, so a response arriving in between
        // is not missed.
        WatchfaceManagerBusiness.getInstance(mContext).addWatchfaceInstallObserver(this);

        mReqId = WatchfaceReqLogic.getInstance().reqInstallWatchface(filePath);
        return mReqId;
    }

    @Override
    public void onInstallWatchfaceRsp(int errCode, long rspMsgId, WatchfaceEntity watchfaceEntity) {
        if (mReqId == rspMsgId) {
            QRomLog.v(TAG, "onInstallWatchfaceRsp errCode: " + errCode
                    + ", rspMsgId: " + rspMsgId + ", watchfaceEntity: " + watchfaceEntity
                    + ", mStoreData: " + mStoreData);
            // Unsubscribing here means each request's response is handled once.
            WatchfaceManagerBusiness.getInstance(mContext).removeWatchfaceInstallObserver(this);
            removeInstallTimeout();
            handleInstallResult(errCode, rspMsgId, watchfaceEntity);
        }
    }

    private void handleInstallResult(int errCode, long rspMsgId, WatchfaceEntity watchfaceEntity) {
        // The entity's package name is logged when present, otherwise mPackageName; only logging
        // depends on this choice.
        if (watchfaceEntity != null && !TextUtils.isEmpty(watchfaceEntity.getPkgName()))
            QRomLog.d(TAG, "handleInstallResult, pkgName is : "
                    + watchfaceEntity.getPkgName() + ", errCode = " + errCode);
        else
            QRomLog.d(TAG, "handleInstallResult, pkgName is : "
                    + mPackageName + ", errCode = " + errCode);

        QRomLog.i(TAG, "handleInstallResult errCode: " + errCode
                + ", rspMsgId: " + rspMsgId + ", watchfaceEntity: " + watchfaceEntity
                + ", mStoreData: " + mStoreData);
        QRomDownloadData downloadData = mStoreData.getDownloadData();
        // An errCode of 0 is success: the entity is kept on mStoreData and a user-action statistic
        // is counted.
        if (errCode == 0) {
            mStoreData.setWatchfaceEntity(watchfaceEntity);
            notifyStoreTaskStatusChanged(StoreTaskStatus.INSTALL_STATE_COMPLETE);
            QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_58");
        } else {
            // On failure, the download task is deleted when one exists. The code is converted with
            // the install stage and the watch-face type, not the task's own stage as in transfer
            // errors.
            if (downloadData != null)
                QRomDownloadManager.getInstance(mContext).deleteTask(downloadData.getId(), false);
            notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED,
                    StoreError.convertErrorCode(StoreTaskStatus.STAGE_INSTALL, TASK_TYPE_WATCH_FACE, errCode));
        }
    }

    @Override
    protected int getDownloadNetWorkRule() {
        return 0;
    }
}
