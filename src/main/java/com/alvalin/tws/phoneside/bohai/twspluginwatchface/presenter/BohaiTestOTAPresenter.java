/*
 * Drives a test firmware-transfer session to a connected watch, and tracks the per-package store
 * tasks that the transfer carries. A session starts in checkCanStartUpdate, which runs its checks
 * in order and ends with a battery read. The Bluetooth or wifi path then picks the pipe type and
 * calls startOtaTransferService, which connects the pipe. The pipe's callbacks in
 * mOTAStateListener arm or cancel handler messages, report progress through updateProgress, and
 * send per-file success or error into handleTransferSuccess and handleError. Failures go through
 * tryTransferAgain, checkTryAgain and otaReset. otaReset clears every pending message and
 * runnable, closes the pipe and resets the session flags. onCreate and destroy must be paired,
 * because they register and unregister the broadcast receiver and the BLE connection listener.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.version.Versions;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreError;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.StoreTaskStatus;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskData;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table.StoreTaskDataProviderManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui.DFUView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTask;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskListener;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi.TestOtaWifiSetManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.filetransfermanager.protoband.main.FileTaskData;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.MultipleFileTransferStateListener;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.OTALogUtil;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.ToastUtils;
import com.tencent.tws.util.WriteDataUtils;

import java.io.File;
import java.lang.ref.Reference;

import qrom.component.log.QRomLog;

/**
 * Also acts as the store-task source for StoreTaskManager: the constructor registers it, and
 * onGetStoreTask then receives each task with its listener.
 */
public class BohaiTestOTAPresenter extends BaseDFUPresenter implements StoreTaskManager.IGetStoreTask {

    private static final String TAG = "BohaiTestOTAPresenter";

    /**
     * checkTryAgain compares mRetryCount against this. At 0 the comparison is false on every call,
     * so checkTryAgain never restarts the transfer.
     */
    private static final int MAX_RETRY = 0;
    /**
     * Copied into DOWNLOAD_FINISH_PCT in onCreate, so the download phase finishes at 100 percent.
     */
    private static final int MAX_DOWNLOAD = 100;
    /**
     * Seconds per hour, used by formatTime to split a second count into hours.
     */
    public static final int ONE_HOUR = 3600;
    /**
     * Seconds per minute. formatTime uses it both as the divisor and as the modulus for minutes.
     */
    public static final int ONE_MINUTE = 60;
    public static final int UPDATE_TIME_OUT = 600000;
    /**
     * Last task reported by handleError. The no-argument handleTransferFail and
     * toCheckConnectTimeout read it later to mark that task failed.
     */
    private FileTaskData mFileTaskData;
    /**
     * Pipe connection flag. It is set by mOTAStateListener.onConnected and cleared by
     * onDisconnected and otaReset. toCheckConnectTimeout fails the session only while it is false.
     */
    private boolean mConnected;
    private static class SingletonHolder {
        /**
         * Created when the holder class is first touched, which is the first getInstance call. The
         * constructor is public, so other instances can still be made, and each of them registers
         * itself with StoreTaskManager in turn.
         */
        private static BohaiTestOTAPresenter INSTANCE = new BohaiTestOTAPresenter();
    }

    public BohaiTestOTAPresenter() {
        //多任务，同时传多个任务的实现类
        StoreTaskManager.getInstance().setGetStoreTask(this);
    }

    private void removeMessages(int msg) {
        mHandler.removeMessages(msg);
    }

    public static BohaiTestOTAPresenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Number of files still left in the transfer. It is copied from getLeftTaskNum on progress and
     * single-file success callbacks.
     */
    private int taskNum;
    /**
     * Most recent task passed to onGetStoreTask. The keyed copies live in storeTaskArrayList.
     */
    private StoreTaskData storeTaskData;

    /**
     * Receives every status change made through notifyStoreTaskStatusChanged. It stays null until
     * the first onGetStoreTask, and until then changes go only to the database.
     */
    private StoreTaskListener mStoreTaskListener;
    private long mLastSizeTime;
    //表盘大小
    private long mTotalCurSize;

    /**
     * Tasks keyed by getTaskKey (apk type plus package name). A second task with an existing key
     * is not appended, so the first entry stays.
     */
    private SparseArray<StoreTaskData> storeTaskArrayList = new SparseArray<>();

    /**
     * Counts restarts made by tryTransferAgain. It is limited to one per failure run and cleared
     * by otaReset.
     */
    private int tryTransferAgainCount = 0;

    /**
     * 尝试在蓝牙下继续定为升级
     * @return
     */
    private boolean tryTransferAgain() {
        // Only a Bluetooth pipe gets this extra attempt. Example: the first error 1011 raises the
        // count from 0 to 1, stops the old pipe and calls startOta again, returning true. A second
        // 1011 finds the count at 1, resets it to 0 and returns false, so handleError falls
        // through to checkTryAgain.
        QRomLog.d(TAG, "tryTransferAgain " + tryTransferAgainCount);
        boolean res = false; // 是否重试
        if (!MainTransferManagerV2.getInstance().isWifiType()) { // 如果是蓝牙的情况
            if (tryTransferAgainCount < 1) {
                tryTransferAgainCount++;
                // 停止旧的传输通道
                MainTransferManagerV2.getInstance().stopTransfer();

                // 开始 ota 流程
                startOta();
                res = true;
            } else {
                tryTransferAgainCount = 0;
            }
        }
        return res;
    }

    public int getTaskNum() {
        // Returns the last left-file count seen in onFileStateChange. It is 0 until a progress or
        // single-success state arrives.
        QRomLog.d(TAG, "num:" + taskNum);
        return taskNum;
    }

    //单个文件安装完成的回调
    private void handleTransferSuccess(final FileTaskData fileTaskData) {
        QRomLog.d(TAG, "install success");
        // Posting moves notifyComplete and the status listener call onto mHandler's thread,
        // whatever thread the transfer callback came in on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyComplete(fileTaskData);
            }
        });

    }

    /**
     * handle small file notify complete
     * @param fileTaskData
     */
    private void notifyComplete(FileTaskData fileTaskData) {
        QRomLog.d(TAG, "notify success Complete");
        // Tasks without attached store data are only logged. Otherwise the task is marked
        // INSTALL_STATE_COMPLETE, which also writes the database if the status changed.
        if (fileTaskData != null && fileTaskData.getFileInfo().getmStoreData() != null) {
            StoreTaskData mStoreTaskData = (StoreTaskData)fileTaskData.getFileInfo().getmStoreData();
            QRomLog.d(TAG, "fileTaskData.getFileInfo().getmStoreData():" + mStoreTaskData + ",pkgName:" + mStoreTaskData.getPackageName());
            notifyStoreTaskStatusChanged(mStoreTaskData, StoreTaskStatus.INSTALL_STATE_COMPLETE);
        } else {
            QRomLog.d(TAG, "notifyComplete is null");
        }
    }
    //当打包安装箱的文件数据出错时
    public void handleTransferFail(FileTaskData fileTaskData) {
        QRomLog.d(TAG, "install fail");
        // Unlike notifyComplete, this runs on the caller's thread. The StoreTaskManager error
        // notice below is sent even when no store data is attached.
        if (fileTaskData != null && fileTaskData.getFileInfo().getmStoreData() != null) {
            StoreTaskData mfailStoreTaskData = (StoreTaskData)fileTaskData.getFileInfo().getmStoreData();
            QRomLog.d(TAG, "fileTaskData.getFileInfo().getmStoreData():" + mfailStoreTaskData + ",pkgName:" + mfailStoreTaskData.getPackageName());
            notifyStoreTaskStatusChanged(mfailStoreTaskData, StoreTaskStatus.INSTALL_STATE_FAILED);
        } else {
            QRomLog.d(TAG, "handleTansferFail is null");
        }
        //当任务失败时，返回信息给UI
        StoreTaskManager.getInstance().notifyInstallingTaskErrorWhenDisConnected();
    }
    /**
     * update view fromLocal to notify fail
     */

    public void handleTransferFail() {
        QRomLog.d(TAG, "install fail reset");
        // Same handling as the one-argument overload, but applied to the task that handleError
        // last stored in mFileTaskData. If no error has been seen yet, it only logs and notifies
        // StoreTaskManager.
        if (mFileTaskData != null && mFileTaskData.getFileInfo().getmStoreData() != null) {
            StoreTaskData mfailStoreTaskData = (StoreTaskData)mFileTaskData.getFileInfo().getmStoreData();
            QRomLog.d(TAG, "fileTaskData.getFileInfo().getmStoreData():" + mfailStoreTaskData + ",pkgName:" + mfailStoreTaskData.getPackageName());
            notifyStoreTaskStatusChanged(mfailStoreTaskData, StoreTaskStatus.INSTALL_STATE_FAILED);
        } else {
            QRomLog.d(TAG, "handleTansferFail is null");
        }
        //当任务失败时，返回信息给UI
        StoreTaskManager.getInstance().notifyInstallingTaskErrorWhenDisConnected();
    }

    /**
     * 修改Store-Task状态，更新数据库并回调监听
     * @param mStoreData
     */
    public void notifyStoreTaskStatusChanged(StoreTaskData mStoreData, byte status) {
        QRomLog.v(TAG, "notifyStoreTaskStatusChanged status: " + status + ", mStoreData: " + mStoreData);
        
        // mStoreData must not be null. Callers check getmStoreData before calling. The old status
        // is read before it is overwritten, so it can be compared afterwards.
        int oldStatus = mStoreData.getStatus();
        mStoreData.setStatus(status);
        // Every status change, including a failure, clears the error flag and sets the error type
        // to SUC. Callers that need error details must set them after this call.
        mStoreData.setError(false);
        mStoreData.setErrorType(StoreError.SUC);

        // The database is written only when the status actually changes. For example, marking an
        // already complete task complete again skips the write but still calls the listener below.
        if (oldStatus != status) {
            //更新数据到数据库
            StoreTaskDataProviderManager.update(GlobalObj.g_appContext, mStoreData);
        }

        //回调UI
        if (mStoreTaskListener != null) {
            mStoreTaskListener.onTaskStateChanged(mStoreData);
        }
    }
    /**
     * clear all
     */
    public void clearStoreTaskArrayList() {
        // Empties the keyed task list. The field is initialised at declaration, so the null check
        // only matters if the field is later set to null.
        if (this.storeTaskArrayList != null) {
            this.storeTaskArrayList.clear();
        }
    }

    /**
     * Set by startOta and cleared by handleSuccess and otaReset.
     */
    private boolean isStartTransferOta = false;

    /**
     * Guard used by startOtaTransferService: while it is true, another start call returns at once.
     * Paths that need a fresh start (Wi-Fi switch, continueBleTransfer, progress reaching 100,
     * otaReset) clear it first.
     */
    private boolean mIsOtaServiceRun = false;

    /**
     * Remembers whether the last updateProgress call was in the download phase or the push phase,
     * which decides the view update there.
     */
    private boolean mIsDownloadUI = true;

    private int mRetryCount = 0;

    private boolean istransfering = false;

    /**
     * OTA 传输进度
     */
    private int mOtaProgress = 0;


    //单个文件成功后，累加总size
    private void handleSingleSuccess(long singleFile) {
        // Adds one finished file's size, then takes one off StoreTaskManager's pending count and
        // pushes the new count to the list UI. The decrement must happen before getTaskSize so
        // that the UI sees the reduced value.
        mTotalCurSize += singleFile;//获取当前表盘大小
        QRomLog.d(TAG, "handleSingleSuccessTotalSize:" + mTotalCurSize + "singleFile:" + singleFile);
        StoreTaskManager.getInstance().decrementTaskSize();
        int size = StoreTaskManager.getInstance().getTaskSize();
        StoreTaskManager.getInstance().changeStoreTaskListSizeUI(size);
    }
    public void resetTotalCurSize() {
        QRomLog.d(TAG, "resetTotalCurSize");
        mTotalCurSize = 0;
    }
    private void handleSuccess() {
        QRomLog.i(TAG, "ota upgrade success");

        // Clears the transfer-started flag before the success message is queued, so the state is
        // already updated by the time the message is handled.
        isStartTransferOta = false;
        Message message = Message.obtain();
        message.what = OTA_STATE_FILE_PUSH_SUCCESS;
        mHandler.sendMessage(message);
    }

    private void handleProgress(int progress, long curSize, long maxSize) {
        Log.i(TAG, "progress = " + progress);
        QRomLog.d(TAG, "ota onUpgradeProgress:" + progress + "  ,size: " + curSize + " ,maxSize: " + maxSize + this);
        // Each progress callback drops any pending message 223, and only a later event can queue
        // it again.
        removeMessages(223);
        mOtaProgress = progress;

        // At exactly 100 the service counts as stopped, so the next face starts it again, and 1010
        // is sent 2 s later.
        if (mOtaProgress == 100) {
            mIsOtaServiceRun = false;
            mHandler.sendEmptyMessageDelayed(SEND_TRANSFER_END, 2000);
        }
        // Progress below DOWNLOAD_START_PCT is not forwarded. Message 207 carries progress in
        // arg1, the current size cut to int in arg2, and the maximum size boxed as an Integer in
        // obj.
        if (progress >= DOWNLOAD_START_PCT) {
            Message message = Message.obtain();
            message.what = 207;
            message.arg1 = progress;
            message.arg2 = (int) curSize;
            message.obj = (int) maxSize;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onSendTransferEnd() {
        super.onSendTransferEnd();
        QRomLog.d(TAG, "表盘传输结束指令");
        // After the base class sends the transfer-end command, StoreTaskManager's transfer flag is
        // cleared so that it can start new work.
        StoreTaskManager.getInstance().setTranferFlag(false);
    }

    private void handleError(FileTaskData fileTaskData) {
        int errorCode = fileTaskData.getErrorCode();
        QRomLog.d(TAG, "onError " + errorCode);
        OTALogUtil.d(TAG, "onError " + errorCode);

        // Kept so the no-argument handleTransferFail and toCheckConnectTimeout can mark this same
        // task failed later.
        mFileTaskData = fileTaskData;


        // Error 1014 does not fail the session. It restarts the 60-second connect timeout from now
        // and drops message 223, so a pipe that comes back within that time carries on.
        if (errorCode == 1014) {
            removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            removeMessages(223);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_CONNECT_TIMEOUT, 60000);
        } else if (errorCode == 1012) {
            // Error 1012 shows the space-insufficient state and marks the task failed. It does not
            // try a retry.
            mHandler.sendEmptyMessage(OTA_FAIL_SPACE_INSUFFICIENT);
            handleTransferFail(fileTaskData);

        } else if (errorCode == 1008
                || errorCode == 1009
                || errorCode == 1010){
            // Errors 1008, 1009 and 1010 only cancel message 223. The session state is left
            // unchanged.
            removeMessages(223);
        } else {
            // 先去试一把重试
            if (errorCode == 1011 && tryTransferAgain()) {
                return;
            }

            // Any other code, including 1011 once tryTransferAgain declines, fails the session
            // unless checkTryAgain restarts it. The failure state is sent before the task is
            // marked failed.
            if (!checkTryAgain()) {
                mHandler.sendEmptyMessage(OTA_STATE_FAIL);
                handleTransferFail(fileTaskData);
            }
        }
    }

    public void showTransferView() {
        // Views are held as references. Any view already collected is skipped with a log line, and
        // the same pattern is used for every view loop below.
        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().startUpdate(0);
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }
    }

    private void readVersion() {
        // Both outcomes are only logged. This call just exercises the version read after a
        // reconnect, and its result is not used here.
        PaceDeviceManager.getInstance().readDeviceVersion().fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                QRomLog.d(TAG, "ota reconnect readDeviceVersion onFail");
                OTALogUtil.d(TAG, "readVersion " + "ota reconnect readDeviceVersion onFail");
            }
        }).success(new SuccessCallback<Versions>() {
            @Override
            public void onSuccess(Versions integer) {
                QRomLog.d(TAG, "ota reconnect readDeviceVersion onSuccess");
                OTALogUtil.d(TAG, "readVersion " + "ota reconnect readDeviceVersion onSuccess");
            }
        });
    }

    private void processDisconnected() {
        QRomLog.d(TAG, "processDisconnected disconnected");
        if (mHandler != null) {
            // The disconnect dialog waits 2 seconds. The decision whether to show it is made when
            // the runnable runs, not when the disconnect happens.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QRomLog.d(TAG, "action =" + "BroadcastDef.DEVICE_ACTIVE_DISCONNECTED" + " run:" + mIsBtOpen);
                    showDisconnectDialog();
                }
            }, 2000);
        }
    }

    @Override
    protected boolean checkNeedShowDisconnectDialog() {
        // The dialog is shown only during the DFU state, and then only on a Wi-Fi pipe or while
        // Bluetooth is on.
        return getState() == OTA_STATE_DFU && (MainTransferManagerV2.getInstance().isWifiType() || mIsBtOpen);
    }

    @Override
    protected void onPackDownloadSuccess() {
        // Zero size and zero maximum take the first branch of updateProgress, which shows a left
        // time for 0 seconds and switches the view to the push display.
        updateProgress(0, false, 0, 0);
    }

    /**
     * 计算UI实际的进度
     * @param msg
     * @return
     */
    @Override
    protected int calculatePushProgress(Message msg) {
        // Passes the message's percentage through, with no rescaling between the download and push
        // phases.
        int calculatedProgress = msg.arg1; // 保持原样

        return calculatedProgress;
    }

    @Override
    public void onCreate() {
        // Must run before any download progress is reported, so that the download phase ends at
        // MAX_DOWNLOAD.
        DOWNLOAD_FINISH_PCT = MAX_DOWNLOAD;
        /**
         * 初始化数据
         */
        OTALogUtil.init();
        MainTransferManagerV2.getInstance().init();
        SmartBle.getInstance().registerListener(mAConnectionListener);
        TestOtaWifiSetManager.getInstance().init();
        // The receiver is registered on the application context. destroy unregisters it, so
        // onCreate and destroy must run exactly once each as a pair.
        initBTReceiver();
    }

    /**
     * 是否可以启动升级
     */
    @Override
    protected void checkCanStartUpdate(final boolean checkWifi , final Promise<Void> promise) {
        // Checks run in this order: Bluetooth on, network connected, watch connected, Wi-Fi when
        // required, then battery. The first failure rejects the promise, so later checks,
        // including the battery read, never run.
        if (!BluetoothUtils.isBluetoothOpened()) {
            promise.reject(new RuntimeException("bluetooth not open"));
        } else if (!NetworkUitls.isNetworkConnected()) {
            promise.reject(new RuntimeException("net work error "));
        } else {
            // The helper receives the current connection state and returns whether the watch
            // counts as disconnected. A true result rejects the promise.
            boolean watchDisconnected = ToastUtils.showWatchDisconnectedToast(PaceDeviceManager.getInstance().isConnected());
            QRomLog.d(TAG, "watchDisconnected = " + watchDisconnected);
            if (watchDisconnected) {
                promise.reject(new RuntimeException("device not connect"));
            } else if (checkWifi && NetworkUitls.getNetState() != NetworkUitls.NetState.NET_WIFI) {
                //不是wifi时提醒使用wifi
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null && mView.get() != null) {
                            mView.get().showNotWifiDialog();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
                promise.reject(new RuntimeException("wifi not open"));
            } else {
                // Loading is shown before the battery read. The success callback hides it, and on
                // failure onReadPowerFail hides it through the read-power-fail message.
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null && mView.get() != null) {
                            mView.get().showLoading();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
                WriteDataUtils.getInstance().readPower().fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        QRomLog.d(TAG, " readPower fail");
                        promise.reject(new RuntimeException("power too low"));
                        mHandler.sendEmptyMessage(OTA_STATE_READ_POWER_FAIL);
                    }
                }).success(new SuccessCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (mViewRefList != null) {
                            for (Reference<DFUView> mView : mViewRefList) {
                                if (mView != null && mView.get() != null) {
                                    mView.get().hideLoading();
                                } else {
                                    QRomLog.d(TAG, "mViewRef is null");
                                }
                            }
                        }
                        QRomLog.d(TAG, " readPower onSuccess " + integer);
                        // Below 30 the promise is rejected and message 202 is sent. For example, a
                        // reading of 29 is rejected and 30 passes.
                        if (integer < 30) {
                            mHandler.sendEmptyMessage(202);
                            promise.reject(new RuntimeException("power too low"));
                        } else {
                            promise.resolve(null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void continueBleTransfer() {
        super.continueBleTransfer();
        QRomLog.d(TAG, "continueBleTransfer");
        // A resume request outside the DFU state is only logged, because the transfer has already
        // finished or failed.
        if (getState() != OTA_STATE_DFU) {
            QRomLog.d(TAG, "已经传输完成或者传输失败 " + getState());
        } else {
            // The restart over Bluetooth happens only when the pipe is on Wi-Fi or has stopped.
            // The run flag is cleared first so that startOtaTransferService does not return early.
            if (MainTransferManagerV2.getInstance().isWifiType() ||
                    MainTransferManagerV2.getInstance().isStopTransfer()) {
                mIsOtaServiceRun = false;
                startBleTransferService();
            }
        }
    }
    @Override
    public void startWifiTransfer(String ip, int port) {
        // The flag is cleared before the pipe type changes, so the Wi-Fi start is not blocked by
        // an earlier Bluetooth run. The Wi-Fi path selects pipe type 1 with an IP address and
        // port.
        mIsOtaServiceRun = false;
        QRomLog.d(TAG, "startWifiTransfer ip : " + ip + "  port : " + port);
        MainTransferManagerV2.getInstance().switchType(1);
        MainTransferManagerV2.getInstance().setIpAndPort(ip, port);

        startOtaTransferService();

        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().updateLeftTime(calLeftTimeStr(0));
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }

    }


    // 监听蓝牙状态和时间变化
    private void initBTReceiver() {

        IntentFilter filter = new IntentFilter();
        // Bluetooth state changes update mIsBtOpen and may show the Bluetooth-close dialog. Date
        // and time changes are only logged by the receiver.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(connectStateReceiver, filter);
    }

    @Override
    public void startOtaService() {
        // A fresh start clears the retry counter, whereas checkTryAgain calls
        // startBleTransferService directly and keeps it.
        mRetryCount = 0;
        startBleTransferService();
    }

    private void startBleTransferService() {

        // The watch ROM version is passed in before the type switch. The Bluetooth path then
        // selects pipe type 2 and uses the watch MAC address.
        MainTransferManagerV2.getInstance().checkRomVersion(PaceDeviceManager.getInstance().getRomVersion());
        QRomLog.d(TAG, "getPipeType:" + MainTransferManagerV2.getInstance().getPipeType());
        MainTransferManagerV2.getInstance().switchType(2);
        MainTransferManagerV2.getInstance().setMacAddress(PaceDeviceManager.getInstance().getMacAddress());
        startOtaTransferService();
    }

    private String filePath;
    private String fileName;



    @Override
    public void setFilePath(String filePath) {
        // Must be set before startOtaTransferService. retryOTA and onBtCloseRetry fill it from
        // StoreTask's static path.
        this.filePath = filePath;

    }

    @Override
    public void setFileName(String fileName) {
        // Must not be empty, or startOtaTransferService only logs and no pipe is opened.
        this.fileName = fileName;

    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Adds the pipe listener on top of the base class listeners. unregisterListener removes it
        // again.
        MainTransferManagerV2.getInstance().registerTransferStateListener(mOTAStateListener);
    }

    @Override
    public void unregisterListener() {
        super.unregisterListener();
        MainTransferManagerV2.getInstance().unregisterTransferStateListener(mOTAStateListener);
    }

    private void startOtaTransferService() {
        WriteDataUtils.getInstance().setOta(true);
        QRomLog.d(TAG, "startOtaService");

        // The flag is set before the file checks below. If the path or name is empty, or the file
        // is missing, it stays true with no pipe opened, and every later start call returns here
        // until something clears it.
        if (mIsOtaServiceRun) {
            QRomLog.d(TAG, "startOtaService is running, return!");
            return;
        } else {
            // A new run cleans up the previous session: version reads are turned off, the read
            // counter is reset, and the last sample time used for the left-time estimate is
            // cleared.
            mIsCanReadVersion = false;
            readVersionCount = 0;
            mLastSizeTime = 0;
            mIsOtaServiceRun = true;
        }

        if (TextUtils.isEmpty(filePath)) {
            QRomLog.d(TAG, "getFilePath is null");
        } else if (TextUtils.isEmpty(fileName)) {
            QRomLog.d(TAG, "getFileName is null");
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                QRomLog.d(TAG, "文件不存在 : " + file.getAbsolutePath());
            } else {
                // Automatic transfer is turned off, so files move only when startOta calls
                // startTransfer. The listener is registered before connectPipe so that the pipe's
                // onConnected callback, which queues MSG_WHAT_OTA_START, reaches it.
                MainTransferManagerV2.getInstance().setAutoTransfer(false);
                MainTransferManagerV2.getInstance().registerTransferStateListener(mOTAStateListener);

                MainTransferManagerV2.getInstance().connectPipe();
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null && mView.get() != null) {
                            mView.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
            }
        }
    }
    /**
     * 开始传输
     */
    @Override
    public void startOta() {
        QRomLog.d(TAG, " startOta");

        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }

        // The flag is set before startTransfer, so callbacks that arrive during the call already
        // see a started transfer. addTimes(1) is recorded for every start, and updateFailView
        // records addTimes(5) on failure.
        isStartTransferOta = true;

        MainTransferManagerV2.getInstance().startTransfer();
        TestConfigManager.addTimes(1);
    }




    @Override
    protected void onOtaFilePushSuccess() {
    }

    private void sendOtaStartCmd() {

        OTALogUtil.d(TAG, "sendOtaStartCmd");

        // Each of the three outcomes ends in a state message 500 ms later. A disconnected watch, a
        // failed write or a missing protocol object leads to OTA_STATE_FAIL, and a written DFU
        // request leads to OTA_STATE_WAIT_UPDATE.
        if (!PaceDeviceManager.getInstance().isConnected()) {
            QRomLog.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest disconnect");
            debugToast("手表已经断开连接");
            mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
        } else if (SmartBle.getInstance().getProtocal() != null) {
            QRomLog.d(TAG, "writeDFURequest");
            OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest");
            SmartBle.getInstance().getProtocal().writeDfuRequest().fail(new FailCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    debugToast("写入升级指令失败");
                    OTALogUtil.d(TAG, "sendOtaStartCmd 写入升级指令失败");
                    mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
                    QRomLog.d(TAG, "writeDFURequest onFail");
                }
            }).success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    OTALogUtil.d(TAG, "sendOtaStartCmd writeDFURequest onSuccess");
                    mHandler.sendEmptyMessageDelayed(OTA_STATE_WAIT_UPDATE, 500);
                    QRomLog.d(TAG, "writeDFURequest onSuccess");
                }
            });
        } else {
            QRomLog.d(TAG, "writeDFURequest == null");
            debugToast("写入升级指令失败");
            OTALogUtil.d(TAG, "sendOtaStartCmd 写入升级指令失败");
            mHandler.sendEmptyMessageDelayed(OTA_STATE_FAIL, 500);
        }
    }

    @Override
    protected void onReadPowerFail() {
        // Hides the loading shown in checkCanStartUpdate before showing the read-power failure on
        // each live view.
        super.onReadPowerFail();
        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().hideLoading();
                    mView.get().showReadPowerFail();
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }
    }

    private void debugToast(String msg) {
    }

    /**
     * Set only by onWaitUpdate and cleared by startOtaTransferService and otaReset. While it is
     * set, a BLE reconnect reads the version instead of trying a re-update.
     */
    private boolean mIsCanReadVersion = false;

    @Override
    protected void onWaitUpdate() {
        super.onWaitUpdate();
        // Turns on version reads for the next reconnect, cancels the wait-update timeout and
        // starts the reconnect polling with a fresh count.
        mIsCanReadVersion = true;
        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().showDeviceUpdating();
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }
        mHandler.removeMessages(MSG_WAIT_OTA_UPDATE_TIMEOUT);
        mConnectTimeCount = 0;
        postConnectRunnable();

    }

    /**
     * Counts the runs of mConnectRunnable. postConnectRunnable stops rescheduling when it reaches
     * 10.
     */
    private int mConnectTimeCount = 0;

    private Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "dmConnectRunnable run");
            if (!PaceDeviceManager.getInstance().isConnected()) {
                QRomLog.d(TAG, "disconnect need reconnect");
                PaceDeviceManager.getInstance().connect();
            }
            mConnectTimeCount++;
            postConnectRunnable();
        }
    };

    private void postConnectRunnable() {
        // Starting from 0, the runnable fires at 60, 120, up to 600 seconds. After the tenth run
        // the count is 10, so the count resets to 0 and nothing more is posted. Removing the
        // callback before posting keeps only one run pending.
        QRomLog.d(TAG, "postConnectRunnable " + mConnectTimeCount);
        int count = 10;
        if (mConnectTimeCount < count) {
            mHandler.removeCallbacks(mConnectRunnable);
            mHandler.postDelayed(mConnectRunnable, 60000);
        } else {
            mConnectTimeCount = 0;
        }
    }



    @Override
    public void onOtaSuccessByOne() {
        QRomLog.d(TAG, "onOtaSuccessByOne");
    }

    private void tryReUpdate() {
        QRomLog.d(TAG, "tryReUpdate " + TestConfigManager.getReUpdate());
        // The auto Wi-Fi block is lifted on every call, even when re-update is off.
        dontAutoWifi = false;
        // Re-update requires the test setting, a connected watch, and a finished session (failed
        // or successful). The runnable is then replaced and runs 60 seconds later.
        if (TestConfigManager.getReUpdate()) {
            if (!PaceDeviceManager.getInstance().isConnected()) {
                QRomLog.d(TAG, "tryReUpdate " + " disconnect");
            } else {
                int state = getState();
                QRomLog.d(TAG, "tryReUpdate " + state);
                if (state == OTA_STATE_FAIL
                        || state == OTA_STATE_SUCCESS) {
                    mHandler.removeCallbacks(mReUpdateRunnable);
                    mHandler.postDelayed(mReUpdateRunnable, 60000);
                }
            }
        }
    }

    private int readVersionCount = 0;

    /**
     * otaReset removes this runnable. Nothing in this class posts it.
     */
    private Runnable mReadVersionRunnable = new Runnable() {
        @Override
        public void run() {
            readVersion();
        }
    };

    private Runnable mReUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "tryReUpdate start reUpdate");
            // With the local-file setting on, message 206 is sent. Otherwise the update starts
            // again without a new download.
            if (TestConfigManager.getUseLocal()) {
                mHandler.sendEmptyMessage(206);
            } else {
                // 不重新下载，重新进升级
                startUpdate(false);
            }
        }
    };

    @Override
    protected void onSpaceInsufficient() {
        super.onSpaceInsufficient();
        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().showSpaceInsufficient();
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }
        // Every live view shows the space message before the reset, and the reset closes the pipe.
        otaReset();
    }

    @Override
    public void onOtaFailedByOne() {
        QRomLog.d(TAG, "onOtaFailedByOne");

        // Resets first, then clears StoreTaskManager's transfer flag, then shows the failure view,
        // which also records addTimes(5).
        otaReset();

        QRomLog.d(TAG, "表盘传输结束指令");
        StoreTaskManager.getInstance().setTranferFlag(false);

        updateFailView();

    }

    @Override
    public void onBtCloseRetry() {
        super.onBtCloseRetry();
        QRomLog.d(TAG, "onBtCloseRetry ota bt" + BluetoothUtils.isBluetoothOpened());
        // If Bluetooth is still off, only the error view is shown. Otherwise the session restarts
        // over Bluetooth in the DFU state, using StoreTask's static file path and name.
        if (!BluetoothUtils.isBluetoothOpened()) {
            showDfuErrorView();
        } else {
            otaReset();
            changeState(OTA_STATE_DFU);
            setFilePath(StoreTask.mFilePath);
            setFileName(StoreTask.mFileName);
            startBleTransferService();
        }
    }

    @Override
    public void retryOTA() {
        // Same restart as onBtCloseRetry, without the Bluetooth check. otaReset runs first, so the
        // run flag is clear and the start is not ignored.
        otaReset();
        changeState(OTA_STATE_DFU);
        setFilePath(StoreTask.mFilePath);
        setFileName(StoreTask.mFileName);
        startBleTransferService();
    }

    @Override
    protected void onOtaFailStateChange() {
        super.onOtaFailStateChange();
        // Every change to the failure state may schedule a re-update, subject to the checks in
        // tryReUpdate.
        tryReUpdate();
    }

    @Override
    public void switchToWifiTransport() {
        super.switchToWifiTransport();
        // The Wi-Fi listener is cleared before the settings screen opens, so a connection made
        // there does not start a transfer by itself. Only the single view in mViewRef is sent
        // there, not the list.
        TestOtaWifiSetManager.getInstance().setOnWifiSetListener(null);
        if (mViewRef != null && mViewRef.get() != null) {
            mViewRef.get().goToWifiSetActivity();
        } else {
            QRomLog.d(TAG, "Switch to wifi mViewRef is null");
        }
    }

    @Override
    protected void toCheckConnectTimeout() {
        QRomLog.d(TAG, "toCheckConnectTimeout:" + mConnected);
        // Fails the session only when the pipe has not connected, the state is not READY_DFU, and
        // checkTryAgain does not restart it. The last error task, if any, is then marked failed.
        if (!mConnected && getState() != OTA_STATE_READY_DFU && !checkTryAgain()) {
            onOtaFail();
            if (mFileTaskData != null) {
                handleTransferFail(mFileTaskData);
            } else {
                QRomLog.d(TAG, "mFileTaskData is null");
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering the receiver throws an IllegalArgumentException if onCreate did not
        // register it first. The stack trace logged next records who called destroy.
        unInitBTReceiver();
        QRomLog.d(TAG, "destroy:", new RuntimeException());
        // The reset closes the pipe and cancels all timers before the transfer and Wi-Fi managers
        // are uninitialised, so no queued message can reach them afterwards.
        otaReset();
        QRomLog.d(TAG, "destroy connect !!!");
        reStartBTDataTrasf();
        // 做主动清理的工作，防止这部分内容没被清理掉
        MainTransferManagerV2.getInstance().unInit();
        TestOtaWifiSetManager.getInstance().unInit();

        // 反初始化
        SmartBle.getInstance().unregisterListener(mAConnectionListener);
        TestOtaWifiSetManager.getInstance().setOnWifiSetListener(null);

        PaceDeviceManager.getInstance().setOnOtaStateListener(null);
    }

    private void unInitBTReceiver() {
        GlobalObj.g_appContext.unregisterReceiver(connectStateReceiver);
    }

    public void otaReset() {
        // The left-time baseline is cleared, so the next progress sample starts a new estimate.
        mLastSize = 0;
        mLastSizeTime = 0;

        tryTransferAgainCount = 0;

        dontAutoWifi = false;

        //重置 wifi 设置监听
        TestOtaWifiSetManager.getInstance().setOnWifiSetListener(null);

        // Every timer this class arms is dropped: the re-update, connect timeout, start debounce,
        // message 223, wait-update timeout, reconnect polling and version-read runnables. A stale
        // one cannot then act on the next session.
        mHandler.removeCallbacks(mReUpdateRunnable);
        // 删除全部清除通道的消息
        mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
        mHandler.removeMessages(MSG_WHAT_OTA_START);
        removeMessages(223);
        mHandler.removeMessages(MSG_WAIT_OTA_UPDATE_TIMEOUT);
        mHandler.removeCallbacks(mConnectRunnable);
        mHandler.removeCallbacks(mReadVersionRunnable);
        WriteDataUtils.getInstance().setOta(false);
        QRomLog.e(TAG, "otaReset");
        // Clearing the run flag lets the next startOtaTransferService go ahead.
        mIsOtaServiceRun = false;
        isStartTransferOta = false;
        mIsCanReadVersion = false;

        MainTransferManagerV2.getInstance().close();
        mConnected = false;
    }






    private void onOtaServiceFail() {
        QRomLog.d(TAG, "onOtaServiceFail");
        // 清理相关状态到失败界面
        onOtaFail();
    }

    @Override
    protected boolean isBtProcess() {
        // A Wi-Fi pipe always counts as a Bluetooth-type process here. In other cases the base
        // class decides.
        return MainTransferManagerV2.getInstance().isWifiType() || super.isBtProcess();
    }

    @Override
    protected void stopBTDataTrasf() {

    }

    @Override
    protected void reStartBTDataTrasf() {

    }

    /**
     * Size at the start of the current left-time interval. A value of 0 means no sample has been
     * taken yet.
     */
    private int mLastSize;

    @Override
    protected void updateProgress(int progress, boolean isDownload, int size, int maxSize) {
        super.updateProgress(progress, isDownload, size, maxSize);
        QRomLog.d(TAG, "updateProgress " + progress + " size " + size + " maxSize " + maxSize);

        long nowSizeTime = System.currentTimeMillis();

        // Zero size and zero maximum reset the display to a left time of 0. The baseline is kept
        // and only the phase UI below is refreshed.
        if (size == 0 && maxSize == 0) {
            if (mViewRefList != null) {
                for (Reference<DFUView> mView : mViewRefList) {
                    if (mView != null && mView.get() != null) {
                        mView.get().updateLeftTime(calLeftTimeStr(0));
                    } else {
                        QRomLog.d(TAG, "mViewRef is null");
                    }
                }
            }
        } else if (mLastSize < size) {
            long dTime = 0;
            int dSize = 0;

            // The first growing sample only records its time and size. dTime stays 0, so no
            // estimate is shown this round.
            if (mLastSize != 0) {
                dTime = nowSizeTime - mLastSizeTime;
                dSize = size - mLastSize;
            } else {
                // 第一次的时候只记录
                mLastSizeTime = nowSizeTime;
                mLastSize = size;
            }
            // Short intervals keep the old baseline, so the gap grows until it reaches one second.
            // Example: baseline 1000 bytes, now 3000 bytes after 2000 ms, maximum 10000. leftSize
            // is 7000, dSize is 2000, and leftTime = 7000 × 2000 / 2000 = 7000 ms, so 7 seconds is
            // shown.
            if (dTime >= 1000) {
                // 至少间隔一秒才重新计算剩余时间
                int leftSize = maxSize - size;
                long leftTime = 0;
                if (dSize > 0) {
                    // leftSize × dTime is computed as a long because dTime is a long, so large
                    // files do not overflow int here.
                    leftTime = leftSize * dTime / dSize;
                    QRomLog.d(TAG, "updateProgress result" + progress + " dTime " + dTime + " leftSize " + leftSize + " dSize " + dSize + " left " + leftTime);
                }
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null && mView.get() != null) {
                            mView.get().updateLeftTime(calLeftTimeStr(leftTime / 1000));
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
                mLastSizeTime = nowSizeTime;
                mLastSize = size;
            }
        } else {
            // A size that did not grow resets the baseline to this sample, for example after a new
            // file starts from a smaller size.
            mLastSizeTime = nowSizeTime;
            mLastSize = size;
        }

        // The phase flag decides the view: the download display, or the push display for the
        // current pipe type.
        mIsDownloadUI = isDownload;
        if (mIsDownloadUI) {
            if (mViewRefList != null) {
                for (Reference<DFUView> mView : mViewRefList) {
                    if (mView != null && mView.get() != null) {
                        mView.get().updateDownloadUI();
                    } else {
                        QRomLog.d(TAG, "mViewRef is null");
                    }
                }
            }
        } else {
            if (mViewRefList != null) {
                for (Reference<DFUView> mView : mViewRefList) {
                    if (mView != null && mView.get() != null) {
                        mView.get().updatePushRomUI(MainTransferManagerV2.getInstance().isWifiType());
                    } else {
                        QRomLog.d(TAG, "mViewRef is null");
                    }
                }
            }
        }
    }

    private String calLeftTimeStr(long time) {
        return BohaiUtil.calLeftTimeStr(time);
    }

    private String formatTime(long time) {
        // Splits a number of seconds. For example, 3725 gives hour 1, minute (3725 / 60) % 60 = 2
        // and second 5, which formats as 01:02:05.
        long hour = time / ONE_HOUR;
        long minute = (time / ONE_MINUTE) % ONE_MINUTE;
        long second = time % ONE_MINUTE;
        String formatedTime = String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
        return formatedTime;
    }

    private boolean checkTryAgain() {
        boolean canTry = false;

        // A Wi-Fi pipe or Bluetooth turned off never retries. In all other cases the count is
        // compared with MAX_RETRY, and a retry resets the session and restarts over Bluetooth.
        if (MainTransferManagerV2.getInstance().isWifiType()) {
            QRomLog.d(TAG, "checkTryAgain is wifi");
        } else if (!BluetoothUtils.isBluetoothOpened()) {
            QRomLog.d(TAG, "checkTryAgain bt not open");
        } else {
            QRomLog.d(TAG, "checkTryAgain count " + mRetryCount);
            if (mRetryCount < MAX_RETRY) {
                canTry = true;
                mRetryCount++;
                otaReset();
                changeState(OTA_STATE_DFU);
                startBleTransferService();
            } else {
                // When no retry is allowed, the counter goes back to 0 so that the next failure
                // run starts counting again.
                mRetryCount = 0;
            }
        }

        return canTry;
    }

    @Override
    protected void updateFailView() {
        super.updateFailView();
        // Records addTimes(5) on each failure view, alongside the addTimes(1) from startOta.
        TestConfigManager.addTimes(5);
    }

    @Override
    public void onGetStoreTask(StoreTaskData storeTaskData, StoreTaskListener storeTaskListener) {
        //添加任务到列表
        QRomLog.d(TAG, "getStoreTask:" + storeTaskData);
        // Listener and current task are replaced on every call, even when the key is invalid or
        // already listed.
        this.mStoreTaskListener = storeTaskListener;
        this.storeTaskData = storeTaskData;
        QRomLog.d(TAG, "getList:" + storeTaskArrayList.size());
        // -1 marks a null task or one with an empty package name. Such a task is only logged and
        // not stored.
        int key = getTaskKey(storeTaskData);
        if (key == -1) {
            QRomLog.w(TAG, "removeStoreTaskDataFromTaskList invalid key.");
        } else if (storeTaskArrayList.indexOfKey(key) < 0) {
            storeTaskArrayList.append(key, storeTaskData);
        }

    }
    private static int getTaskKey(StoreTaskData data) {
        if (data == null) {
            QRomLog.w(TAG, "getTaskKey data is NULL.");
            return -1;
        }
        String value = data.getPackageName();
        if (TextUtils.isEmpty(value)) {
            QRomLog.w(TAG, "getTaskKey value is NULL.");
            return -1;
        }
        // The key is the hash of the apk type and package name pair. Two tasks with the same type
        // and name therefore share one slot.
        Pair<Integer, String> key = Pair.create(data.getApkType(), value);
        return key.hashCode();
    }

    public TestOtaWifiSetManager.OnWifiSetListener mWifiSetListener = new TestOtaWifiSetManager.OnWifiSetListener() {
        @Override
        public void onSuccess(String ip, int port) {
            OTALogUtil.d(TAG, "mWifiSetListener onSuccess ip : " + ip + " port " + port);
            startWifiTransfer(ip, port);
        }

        @Override
        public void onFail() {
            OTALogUtil.d(TAG, "mWifiSetListener onFail ");
            startOtaService();
        }
    };

    private Runnable mChangeToWifiRunnable = new Runnable() {
        @Override
        public void run() {
            // The listener is attached before connectWifi, so the result reaches it. The current
            // pipe is stopped and its listener removed, so old callbacks cannot affect the Wi-Fi
            // start, which registers the listener again.
            TestOtaWifiSetManager.getInstance().setOnWifiSetListener(mWifiSetListener);
            MainTransferManagerV2.getInstance().stopTransfer();
            MainTransferManagerV2.getInstance().unregisterTransferStateListener(mOTAStateListener);
            TestOtaWifiSetManager.getInstance().connectWifi();
        }
    };
    /**
     * Cleared by tryReUpdate and otaReset. Nothing in this class sets it to true.
     */
    private boolean dontAutoWifi = false;


    /**
     * 内容升级的监听事件
     */
    private MultipleFileTransferStateListener mOTAStateListener = new MultipleFileTransferStateListener() {
        @Override
        public void onConnected() {
            QRomLog.d(TAG, "mGattUpdateReceiver ACTION_GATT_SERVICES_DISCOVERED");
            OTALogUtil.d(TAG, "onConnected ");

            // A connected pipe cancels the connect timeout, and the transfer start message is
            // queued 500 ms later. If the pipe reconnects quickly, the earlier message is
            // replaced.
            mConnected = true;
            mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_OTA_START, 500); // 防抖
        }

        @Override
        public void onDisconnected() {

            //传输通道断开
            QRomLog.d(TAG, "onDisconnected "
                            + "mIsBtOpen : " + mIsBtOpen);
            OTALogUtil.d(TAG, "onDisconnected ");

            // On disconnect, both pending start and timeout messages and message 223 are dropped.
            // A Bluetooth retry is then tried only while Bluetooth is on, and its result is not
            // used.
            mHandler.removeMessages(MSG_WHAT_OTA_CONNECT_TIMEOUT);
            mHandler.removeMessages(MSG_WHAT_OTA_START);
            removeMessages(223);
            mConnected = false;

            if (mIsBtOpen) {
                // 蓝牙开启时尝试重新传输
                checkTryAgain();
            }


        }

        @Override
        public void onFileStateChange(FileTaskData fileTaskData) {
            QRomLog.d(TAG, "onFileStateChange:"+fileTaskData);
            if (fileTaskData == null) {
                return;
            }
            // States 2 and 5 both go through handleError. State 3 reports progress and updates the
            // left count. State 4 updates the count and completes one file. All other states are
            // ignored.
            switch (fileTaskData.getState()) {
                case 2:
                    handleError(fileTaskData);
                    break;
                case 3:
                    QRomLog.d(TAG, "pushing file..");
                    QRomLog.d(TAG, "getTaskNum:" + fileTaskData.getLeftTaskNum());
                    taskNum = fileTaskData.getLeftTaskNum();
                    handleProgress(fileTaskData.getAllFileProgress(), fileTaskData.getCurAllFileSize(), fileTaskData.getMaxAllFileSize());
                    StoreTaskManager.getInstance().changeStoreTaskListSizeUI(taskNum);
                    break;
                case 4:
                    QRomLog.d(TAG, "singleFileSuccess" + fileTaskData.getLeftTaskNum());
                    taskNum = fileTaskData.getLeftTaskNum();
                    StoreTaskManager.getInstance().changeStoreTaskListSizeUI(taskNum);
                    handleTransferSuccess(fileTaskData);
                    break;
                case 5:
                    handleError(fileTaskData);
                    break;
                default:
                    break;
            }

        }
    };

    private IBaseListener mAConnectionListener = new SimpleAConnectionListener() {
        @Override
        public void onConnecting() {
            QRomLog.d(TAG, "onConnecting");
        }

        @Override
        public void onConnected() {
            //断开连接之后，重连成功，表盘传输结束指令
            QRomLog.d(TAG, "重连成功，表盘传输结束指令");
            // Any BLE reconnect clears StoreTaskManager's transfer flag first, so a transfer
            // broken by the disconnect does not block new tasks.
            StoreTaskManager.getInstance().setTranferFlag(false);
            QRomLog.d(TAG, "mAConnectionListener onConnected " + mIsCanReadVersion);
            OTALogUtil.d(TAG, "onConnected" + mIsCanReadVersion);

            // While the watch is applying an update, the reconnect reads its version. Otherwise it
            // may schedule a re-update.
            if (mIsCanReadVersion) {
                readVersionCount = 0;
                readVersion();
            } else {
                tryReUpdate();
            }
        }

        @Override
        public void onDisconnected() {
            QRomLog.d(TAG, "mAConnectionListener onDisconnected");
            OTALogUtil.d(TAG, "onDisconnected");
        }

        @Override
        public void onHardToConnect() {
            QRomLog.d(TAG, "onHardToConnect");
        }

        @Override
        public void onConnectFailure(BleException exception) {
            QRomLog.d(TAG, "onConnectFailure");
        }
    };

    private BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts are ignored unless the device-model check passes for the current watch
            // model.
            String installAppType = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            if (!DeviceModelHelper.isBohai(installAppType)) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // If the state extra is missing, it reads as 0, which matches none of the states
                // compared below, so mIsBtOpen is left as it is.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                QRomLog.d(TAG, "connectStateReceiver " + action + "  state " + state + " BluetoothAdapter.STATE_DISCONNECTING 3");
                if (state == BluetoothAdapter.STATE_DISCONNECTING) {
                    mIsBtOpen = false;
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    mIsBtOpen = false;
                    // 如果为ota连接
                    if (getState() == OTA_STATE_DFU
                            && MainTransferManagerV2.getInstance().isWifiType()) {
                        QRomLog.d(TAG, "wifi transfer do nothing");
                    } else if (getState() == OTA_STATE_DFU) {
                        QRomLog.d(TAG, "ota bt close wait 10 s retry");
                        showBtCloseDialog();
                    } else {
                        QRomLog.d(TAG, "btclosed");
                        showDfuErrorView();
                    }

                } else if (state == BluetoothAdapter.STATE_ON) {
                    mIsBtOpen = true;
                }
            } else if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                // Date and time changes are only logged.
                QRomLog.d(TAG, "write time action = " + action);
            }
            
        }
    };


}
