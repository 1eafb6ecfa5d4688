/*
 * Runs the phone-to-watch part of a store task. performInstall checks the Bluetooth link and then
 * calls the subclass's queryFromWatch. Subclasses get two transfer paths. performTransfer queues
 * the file on MainTransferManagerV2 and either starts it directly over Wi-Fi or starts the static
 * presenter's OTA service. performTransferByFileTransferManager registers this task as a
 * FileTransferListener and keys its callbacks on mFileTransferId. Those callbacks write progress
 * into mStoreData, and on completion they call the subclass's performRealInstall. Each path begins
 * with checkBtConnected, which on a dropped link clears the manager's transfer flag and reports a
 * Bluetooth error.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.task;

import android.content.Context;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreError;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskUtils;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter.BohaiTestOTAPresenter;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.SeqGeneratorUtils;

import qrom.component.log.QRomLog;

public abstract class StoreWatchTask extends StoreTask implements FileTransferListener {
    private static final String TAG = "StoreWatchTask";
    /**
     * Sequence id of the current FileTransferManager send. Every listener callback compares its
     * requestId with it, so events for any other request id are ignored.
     */
    private long mFileTransferId;

    /**
     * Static, so all subclasses share one value. Each subclass assigns it in its static
     * initializer (StoreWatchfaceTask sets 120000), so the value seen is whichever initializer ran
     * last.
     */
    protected static long INSTALL_TIMEOUT;

    /**
     * Shared by all task instances. It must be set through setBohaiTestPresenter before
     * performTransfer or setFileName run, since both call it directly.
     */
    private static BohaiTestOTAPresenter mPresenter;

    public StoreWatchTask(Context context, StoreTaskData storeData) {
        super(context, storeData);
    }

    public static void setBohaiTestPresenter(BohaiTestOTAPresenter bohaiTestOTAPresenter){
        mPresenter = bohaiTestOTAPresenter;
    }

    @Override
    protected void performInstall() {
        QRomLog.v(TAG, "performInstall mStoreData: " + mStoreData);
        if (!checkBtConnected())
            return;

        queryFromWatch();
    }

    /**
     * When the watch is not connected, it clears the manager's transfer flag, emits
     * TRANSFER_STATE_FAILED with the Bluetooth error and returns false. Callers just return on
     * false, so that event is the only signal of the abort.
     */
    private boolean checkBtConnected() {
        // 1、检测手表连接是否正常
        if (!PaceDeviceManager.getInstance().isConnected()) {
            QRomLog.v(TAG, "checkBtConnected bluetooth not connected");
            //导致传输停止
            QRomLog.d(TAG, "表盘传输结束指令");
            StoreTaskManager.getInstance().setTranferFlag(false);
            notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED, StoreError.ERROR_BLUETOOTH_NOT_CONNECTED);
            return false;
        }
        return true;
    }

    @Override
    protected boolean suitableVersion() {
        return StoreTaskUtils.suitableVersion(mStoreData.getMinDmVer(), mStoreData.getMinRomVer());
    }

    protected void performTransferByFileTransferManager(String filePath) {
        QRomLog.i(TAG, "performTransfer filePath: " + filePath + ", mStoreData: " + mStoreData);
        if (!checkBtConnected())
            return;

        // 2、告知底层，开始传输文件
        FileTransferManager.getInstance().setFileTransferListener(this);
        // A new sequence id for each send lets the callbacks below tell this transfer apart from
        // earlier ones.
        mFileTransferId = SeqGeneratorUtils.getInstance().genSeq();
        int iResult = FileTransferManager.getInstance().sendFile(mFileTransferId, filePath, null, false);
        QRomLog.v(TAG, "performTransfer mFileTransferId: " + mFileTransferId
                + ", result: " + iResult + ", filePath: "
                + filePath + ", mStoreData: " + mStoreData);

        // 3、告知UI层，正在执行传输
        if (iResult == -1) {
            // A result of -1 from sendFile is reported as a file-path error, and the listener
            // registration is undone right away.
            notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED, StoreError.ERROR_FILE_PATH_ERROR);
            FileTransferManager.getInstance().unRegisterTransferListener(this);
        } else {
            notifyStoreTaskStatusChanged(StoreTaskStatus.TRANSFER_STATE_PROGRESS);
        }
    }

    protected void performTransfer(String filePath) {
        QRomLog.i(TAG, "performTransfer filePath: " + filePath + ", mStoreData: " + mStoreData);
        // The path is stored on the presenter before the connection check, so it is recorded even
        // when the transfer aborts.
        mPresenter.setFilePath(filePath);
        if (!checkBtConnected())
            return;

        // Queues the file using mFileName and the store data. The START event and the transfer
        // flag follow only after queuing.
        MainTransferManagerV2.getInstance().addFile(FileInfo.createWatchfaceFileInfo(filePath,
                        33L, mFileName
                , mStoreData));

        notifyStoreTaskStatusChanged(StoreTaskStatus.TRANSFER_STATE_START);
        StoreTaskManager.getInstance().setTranferFlag(true);
        // The queue is started here only in Wi-Fi mode with a live connection. In every other case
        // the presenter's OTA service is started instead.
        if (MainTransferManagerV2.getInstance().isWifiType()
                && MainTransferManagerV2.getInstance().isConnected())
            MainTransferManagerV2.getInstance().startTransfer();
        else
            mPresenter.startOtaService();
    }

    protected void setFileName(String fileName) {
        mPresenter.setFileName(fileName);
    }

    @Override
    public void onTransferComplete(long requestId, String filePath) {
        QRomLog.d(TAG, "onTransferComplete requestId = " + requestId + ", mFileTransferId = "
            + mFileTransferId + ", filePath = " + filePath);
        if (mFileTransferId == requestId) {
            FileTransferManager.getInstance().unRegisterTransferListener(this);
            // Forces the stored progress to 100 so it reads complete when COMPLETE is reported.
            notifyStoreTaskFileTransferProgress(100);
            notifyStoreTaskStatusChanged(StoreTaskStatus.TRANSFER_STATE_COMPLETE);
            // The link is rechecked first. On a disconnect, checkBtConnected reports a transfer
            // failure and no install is attempted.
            if (checkBtConnected()) {
                long result = performRealInstall(filePath);
                QRomLog.i(TAG, "onTransferComplete performRealInstall result = " + result);
                // performRealInstall returns a request id. -1 maps to a Bluetooth error, -701 to
                // an illegal-file error, and any other value is reported as INSTALL_STATE_START.
                // postInstallTimeout runs after all three outcomes.
                if (result == -1L) {
                    notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_BLUETOOTH_NOT_CONNECTED);
                } else if (result == -701L) {
                    notifyErrorEvent(StoreTaskStatus.INSTALL_STATE_FAILED, StoreError.ERROR_APK_FILE_ILLEGAL);
                } else {
                    notifyStoreTaskStatusChanged(StoreTaskStatus.INSTALL_STATE_START);
                }

                postInstallTimeout();
            }
        }
    }

    private void postInstallTimeout() {
    }

    protected void removeInstallTimeout() {
    }

    @Override
    public void onTransferProgress(long requestId, String fileName, long progress) {
        if (mFileTransferId == requestId) {
            // The long progress is narrowed to int before it is stored.
            notifyStoreTaskFileTransferProgress((int)progress);
        }
    }

    protected void notifyStoreTaskFileTransferProgress(int progress) {
        // Observers get only the generic PROGRESS status, so they read the percentage back from
        // mStoreData.
        mStoreData.setFileTransferProgress(progress);
        notifyStoreTaskStatusChanged(StoreTaskStatus.TRANSFER_STATE_PROGRESS);
    }

    @Override
    public void onTransferCancel(long requestId, int reason) {
        if (mFileTransferId == requestId) {
            QRomLog.v(TAG, "onTransferCancel requestId: " + requestId + ", reason: " + reason + ", mStoreData: " + mStoreData);
            // Every cancel reason maps to the same transfer error; the reason itself is only
            // logged.
            notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED, StoreError.ERROR_TRANSFER_ERROR);
            FileTransferManager.getInstance().unRegisterTransferListener(this);
        }
    }

    @Override
    public void onTransferError(long requestId, String fileName, int errorCode) {
        if (mFileTransferId == requestId) {
            QRomLog.v(TAG, "onTransferError requestId: " + requestId + ", errorCode: " + errorCode
                    + ", fileName: " + fileName + ", mStoreData: " + mStoreData);
            // Unlike cancel, the error code is translated using the task's current stage and APK
            // type.
            notifyErrorEvent(StoreTaskStatus.TRANSFER_STATE_FAILED,
                    StoreError.convertErrorCode(mStoreData.getStage(), mStoreData.getApkType(), errorCode));
            FileTransferManager.getInstance().unRegisterTransferListener(this);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    protected abstract void queryFromWatch();

    protected abstract long performRealInstall(String filePath);
}
