/*
 * Runs the phone side of a firmware or watch-face update as an MVP presenter that drives one or
 * more DFUView instances through a version check, package download, file push and final result.
 * Work comes in through CheckUpgradeCallback (a new version or no new version) and through Handler
 * messages handled on mHandler, and both paths move the single state field mSatate between the
 * OTA_STATE_* values. Progress is shown on two levels: download fills 0 to DOWNLOAD_FINISH_PCT and
 * the device push fills the rest up to DFU_FINISH_PCT. The last started version, the state and the
 * RomInfo are kept in a shared-preferences file so a later session can resume or reset. Subclasses
 * must call create() first, then supply startOta, startOtaService and the per-device success and
 * failure hooks.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.CheckUpgradeCallback;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui.DFUView;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.task.StoreTaskManager;
import com.tencent.tws.devicemanager.ota.config.OTAConfigFactory;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ios.client.ConnectionHandler;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.OTALogUtil;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.TextUtils;

import java.lang.ref.Reference;

import qrom.component.log.QRomLog;

/**
 * Keeps one progress state for all attached views, and updates every live view reference for each
 * event. Handler.Callback is implemented so that codes sent to mHandler, from inside or outside
 * the class, arrive in handleMessage on the handler's thread.
 */
public abstract class BaseDFUPresenter extends MVPBasePresenter<DFUView> implements CheckUpgradeCallback, Handler.Callback {
    private static String TAG = BaseDFUPresenter.class.getSimpleName();

    public static final String KEY_LAST_DFU_VERSION = "KEY_LAST_DFU_VERSION";
    private static final String DFU_STATE_PREFERENCE = "DFU_STATE_PREFERENCE";

    public static final String ROM_VERSION = "rom_version";

    /**
     * Built with the no-Looper constructor during field initialisation, so the presenter must be
     * constructed on a thread that already has a Looper, normally the main thread.
     */
    public Handler mHandler = new Handler(this);

    /**
     * Progress split: download maps to 0..2 percent and the device push maps to 2..100 percent of
     * one overall bar.
     */
    public static int DOWNLOAD_START_PCT = 0;
    public static int DOWNLOAD_FINISH_PCT = 2;
    public static int DFU_FINISH_PCT = 100;

    public static final int MSG_WHAT_OTA_CONNECT_TIMEOUT = 500;
    public static final int MSG_WHAT_OTA_START = 501;
    public static final int MSG_WAIT_OTA_UPDATE_TIMEOUT = 502;

    /**
     * Codes from 500 upward are handled in handleMessage alongside the OTA_STATE_* values, which
     * double as message codes, so these numbers must not collide with them.
     */
    protected static final int OTA_BT_CLOSE_RETRY = 1009;

    public static final int SEND_TRANSFER_END = 1010;
    public static final int SEND_NOTIFY_TRANSFER_COMPLETE = 1011;

    /** dfu流程状态 */
    public static final int OTA_STATE_CHECK_SERSION = 1000;
    public static final int OTA_STATE_DFU = 1001;
    public static final int OTA_STATE_SUCCESS = 1002;
    public static final int OTA_STATE_FAIL = 1003;
    public static final int OTA_STATE_READY_DFU = 1004;
    public static final int OTA_STATE_NOTHING_NEW = 1005;
    public static final int OTA_STATE_FILE_PUSH_SUCCESS = 1006;
    public static final int OTA_STATE_WAIT_UPDATE = 1007;
    public static final int OTA_STATE_READ_POWER_FAIL = 1008;

    /** 低电量 */
    public static final int OTA_FAIL_CODE_LOW_BATTERY = 1;
    /** 连接断开时标识 */
    public static final int OTA_FAIL_CODE_DISCONNECT = 2;
    /** 空间不足*/
    public static final int OTA_FAIL_SPACE_INSUFFICIENT = 3;


    /**
     * Cached name of the preferences file; it is static, so every presenter instance and
     * clearLocalDataForUnpair share the same file.
     */
    private static String mOtaSpName;

    /**
     * Current flow state, always one of the OTA_STATE_* constants; it is written only through
     * changeState so each change is logged.
     */
    private int mSatate;

    /* 上一次dfu 的号码 */
    private long mLastVersion = -1;
    /**
     * Version reported by the latest onHasNewVersion; -1 means none has been seen in this session.
     */
    private long mNewVersion = -1;
    protected Activity mActivity;

    protected RomInfo mRomInfo;

    /**
     * Defaults to true and this class only reads it; it gates both the disconnect dialog and the
     * failure handling in handleMessage.
     */
    protected boolean mIsBtOpen = true;

    /**
     * When true, a found version goes straight to startOtaService instead of showing the ready
     * screen first.
     */
    private boolean mIsForcedUpgrade = false;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
    /**
     * dfu流程初始化，每个presenter 必须都要调用，
     * 业务相关的初始化请放到 onCreate()
     */
    @Override
    public void create() {
        // The order matters: the state is reset, the last version is loaded, the receiver is
        // registered, and only then does the subclass run its own onCreate.
        QRomLog.d(TAG,"BaseDFUPresenter create");
        changeState(OTA_STATE_CHECK_SERSION);

        // Returns -1 when nothing is stored, which toReadyDfu treats as no earlier attempt.
        mLastVersion = SharedPreferencesUtils.getLong(GlobalObj.g_appContext, getOTASPName(), KEY_LAST_DFU_VERSION, -1);
        initReciever();
        onCreate();
    }

    private NetWorkListenReceiver mListenReceiver;

    /**
     * Tells every view to re-check itself whenever connectivity changes, so network-dependent
     * screens refresh without user action.
     */
    class NetWorkListenReceiver extends  BroadcastReceiver{

        @Override public void onReceive(Context context, Intent intent) {
            // The filter also admits the Wi-Fi state action, but only the connectivity action
            // leads to a view refresh here.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null) {
                            mView.get().checkView();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
            }

        }
    }

    private void initReciever() {
        mListenReceiver = new NetWorkListenReceiver();
        registerNetworkReceiver();
    }

    public void showDfuErrorView() {
        QRomLog.d(TAG,"showDfuErrorView :" + getState());
        if (isViewAttached() && getState() == OTA_STATE_DFU ||  getState() == OTA_STATE_FAIL) {
            // The RuntimeException is created only so the log carries a stack trace of the caller;
            // it is never thrown.
            QRomLog.d(TAG,"showDfuErrorView :", new RuntimeException());
            onOtaFail();
        }
    }


    public void showBtCloseDialog() {
        QRomLog.d(TAG,"showBtCloseDialog :" + getState());
        // Each reference is checked for both a null reference and a cleared referent before the
        // view is called.
        if ((isViewAttached() && getState() == OTA_STATE_DFU ||  getState() == OTA_STATE_FAIL) && mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().onBtClosed();
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }
    }

    /**
     * 弹出提示
     */
    protected void showDisconnectDialog() {
        QRomLog.d(TAG,"showDisconnectDialog :" + getState());
        // Subclasses can widen or narrow when the dialog appears by overriding
        // checkNeedShowDisconnectDialog.
        if(checkNeedShowDisconnectDialog()) {
            QRomLog.d(TAG,"showDisconnectDialog :", new RuntimeException());
            if (mViewRefList != null) {
                for (Reference<DFUView> mView : mViewRefList) {
                    if (mView != null && mView.get() != null) {
                        mView.get().onDisconnected();
                    } else {
                        QRomLog.d(TAG, "mViewRef is null");
                    }
                }
            }
        }
    }

    protected boolean checkNeedShowDisconnectDialog() {
        // Only a disconnect during an active transfer with Bluetooth still marked open is
        // reported; in every other state the disconnect is silent.
        return (getState() == OTA_STATE_DFU && mIsBtOpen);
    }

    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the application context, so the receiver outlives any Activity and has to
        // be removed in destroy through unregisterNetworkReceiver.
        GlobalObj.g_appContext.registerReceiver(mListenReceiver, intentFilter);
    }

    public abstract void onCreate();

    /**
     * Empty transport and listener hooks; the base class never calls them, so they take effect
     * only where a subclass or a caller uses them.
     */
    public void switchToWifiTransport() {
        /** 供子类重写 */
    }

    public void setForcedUpgrade(boolean isForcedUpgrade) {
        mIsForcedUpgrade = isForcedUpgrade;
    }

    public void startWifiTransfer(String ip, int port) {
        /** 供子类重写 */
    }

    public void continueBleTransfer() {
        /** 供子类重写 */
    }

    public void setFilePath(String filePath) {
        /** 供子类重写 */
    }

    public void setFileName(String fileName) {
        /** 供子类重写 */
    }

    public void registerListener() {
        /** 供子类重写 */
    }

    public void unregisterListener() {
        /** 供子类重写 */
    }

    public void retry() {
        QRomLog.d(TAG, "retry");


        // A retry passes false for checkWifi and starts only when both the network and Bluetooth
        // checks pass.
        if(checkOtaRequirement()) {
            startUpdate(false);
        }
    }

    public boolean checkOtaRequirement() {
        boolean canOta = true;
        // The network is checked before Bluetooth, so with both down only the network error
        // reaches the views.
        if (!NetworkUitls.isNetworkConnected()) {
            QRomLog.d(TAG, "retry net error");

            if (mViewRefList != null) {
                for (Reference<DFUView> mView : mViewRefList) {
                    if (mView != null) {
                        mView.get().onNetError();
                    } else {
                        QRomLog.d(TAG, "mViewRef is null");
                    }
                }
            }
            canOta = false;
        } else if (!BluetoothUtils.isBluetoothOpened()) {
            QRomLog.d(TAG, "retry bt not open");
            showBtCloseDialog();
            canOta = false;
        }
        return canOta;
    }

    @Override public void resume() {
        super.resume();
        QRomLog.w(TAG, "[resume] mSatate = " + mSatate);
    }

    @Override public void stop() {
        super.stop();
        // State and RomInfo are saved on every stop, so a presenter rebuilt later can restore them
        // through readDfuEvmInfo.
        saveDfuEvmInfo();
        QRomLog.w(TAG, "[stop] mSatate = " + mSatate);
    }


    @Override public void destroy() {
        // Only the receiver is released here; super.destroy is not called.
        unregisterNetworkReceiver();
    }

    public void unregisterNetworkReceiver() {
        if (mListenReceiver != null) {
            GlobalObj.g_appContext.unregisterReceiver(mListenReceiver);
            // Clearing the field makes a second unregister call a no-op instead of unregistering
            // the same receiver twice.
            mListenReceiver = null;
        }
    }

    /**
     * Persists the numeric state plus the current RomInfo, if any, so the two can be read back
     * together.
     */
    public void saveDfuEvmInfo() {
        SharedPreferencesUtils
                .putInt(GlobalObj.g_appContext, getOTASPName(), DFU_STATE_PREFERENCE, mSatate)
                .apply();
        if (mRomInfo != null) {
            mRomInfo.saveToLocal();
        }
    }

    public void readDfuEvmInfo() {
        // Replaces any RomInfo held in memory with a fresh one filled from local storage.
        mRomInfo = new RomInfo();
        mRomInfo.readFromLocal();
    }

    private static String getOTASPName() {
        // The name is looked up once and then reused for the life of the process.
        if (TextUtils.isEmpty(mOtaSpName)) {
            mOtaSpName = SettingSpFactory.getOTASpName();
        }
        return mOtaSpName;
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected void changeState(int otaState) {
        // The value logged is the state before the change, with a stack trace of who asked for it.
        QRomLog.d(TAG,"changeState " + mSatate, new RuntimeException());
        mSatate = otaState;
    }


    public int getState() {
        return mSatate;
    }

    /**
     * 开始升级
     *
     */
    public void startUpdate(boolean checkWifi) {

        // The promise decouples the pre-start checks from the start itself: startUpdateImp runs
        // only from the success callback, and a failure is just logged.
        Promise<Void> promise = new Promise<Void>();
        QRomLog.d(TAG,"startUpdate");

        Future<Void> future = promise.getFuture();
        future.success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                QRomLog.d(TAG,"startUpdate onSuccess ");
                startUpdateImp();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG,"startUpdate onFail: " + e.getMessage());
            }
        });
        // The callbacks are attached before this call, so a check that resolves at once, as the
        // base version does, still reaches startUpdateImp.
        checkCanStartUpdate(checkWifi, promise);
    }

    private void startUpdateImp() {
        // The new version is stored as the last attempted one before anything starts, so if this
        // attempt is cut short, the next offer of the same version is shown as a continuation in
        // toReadyDfu.
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(), KEY_LAST_DFU_VERSION,
                mNewVersion);
        mLastVersion = mNewVersion;
        // Resets every view's progress to zero at the start of the download phase.
        updateProgress(0, true, 0, 0);
        if (TestConfigManager.getUseLocal()) {
            QRomLog.d(TAG, "startUpdate without download");
            // 跳过下载，直接开始升级
            mHandler.sendEmptyMessage(206);
        }
    }

    /**
     * Base check passes at once; an override can do its checks, for example Wi-Fi when checkWifi
     * is true, and then settle the promise.
     */
    protected void checkCanStartUpdate(boolean checkWifi, Promise<Void> promise) {
        promise.resolve(null);
    }

    public void resetView(int state) {
        QRomLog.d(TAG,"[resetView] mSatate = " + mSatate);
        if(isViewAttached()){
            QRomLog.w(TAG, TAG + "[resetView] mSatate = " + mSatate);
            // Switches on the state passed in rather than mSatate, and only the version-check
            // state changes any view.
            switch (state) {
                case OTA_STATE_CHECK_SERSION:
                    // In local test mode the stored RomInfo is shown as a new version with
                    // continue set to false, with no server check.
                    if (TestConfigManager.getUseLocal()) {
                        if (mViewRefList != null) {
                            for (Reference<DFUView> mView : mViewRefList) {
                                if (mView != null) {
                                    mView.get().findNewVersion(mRomInfo, false);
                                } else {
                                    QRomLog.d(TAG, "mViewRef is null");
                                }
                            }
                        }
                    } else {
                        if (NetworkUitls.isNetworkConnected()) {
                            if (mViewRefList != null) {
                                for (Reference<DFUView> mView : mViewRefList) {
                                    if (mView != null) {
                                        mView.get().checkView();
                                    } else {
                                        QRomLog.d(TAG, "mViewRef is null");
                                    }
                                }
                            }
                        }else{
                            if (mViewRefList != null) {
                                for (Reference<DFUView> mView : mViewRefList) {
                                    if (mView != null) {
                                        mView.get().onNetNoConnect();
                                    } else {
                                        QRomLog.d(TAG, "mViewRef is null");
                                    }
                                }
                            }
                        }
                    }
                    break;
                case OTA_STATE_DFU:
                    break;
            }
        }

    }

    @Override
    public void onHasNewVersion(RomInfo romInfo) {
        QRomLog.d(TAG,"OnHasNewVersion:" + romInfo.getBuildNo() + ","+
                romInfo.getVersion() + "," + romInfo.getText() + "," + romInfo.getText());
        mNewVersion = romInfo.getVersion();
        // A copy is kept and saved at once, so the stored RomInfo matches the version that was
        // just found before any branch runs.
        mRomInfo = new RomInfo(romInfo);
        saveDfuEvmInfo();
        if (mIsForcedUpgrade) {
            startOtaService();
        } else {
            toReadyDfu();
        }
    }

    public void toReadyDfu() {
        QRomLog.d(TAG, "toReadyDfu");
        boolean mIsContinue = false;
        changeState(OTA_STATE_READY_DFU);
        // Example: last stored 37 and new 37 gives a continuation; last -1 or last 36 with new 37
        // gives a fresh start.
        if (mLastVersion != -1 && mNewVersion == mLastVersion) {
            mIsContinue = true;
        }
        if (mRomInfo != null && mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null) {
                    mView.get().findNewVersion(mRomInfo, mIsContinue);
                } else {
                    QRomLog.d(TAG, "mViewRef is null");
                }
            }
        }
    }

    @Override
    public void nothingVersion(int ret) {
        if(isViewAttached()){
            // ret 1 means the check found nothing newer and the saved version string is shown; ret
            // -5 is shown as a network error; every other value is shown as a failed check. The
            // state changes only in the first case.
            if (ret == 1) {
                changeState(OTA_STATE_NOTHING_NEW);
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null) {
                            mView.get()
                                    .nothingNewVersion(OTAConfigFactory.getOTAConfig().getSavedVersionString());
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
            } else if (ret == -5) {
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null) {
                            mView.get().onNetError();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
            } else {
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null) {
                            mView.get().checkoutNewVersionFail();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        QRomLog.d(TAG,"handleMessage:" + msg.what);

        switch (msg.what) {

            case OTA_FAIL_SPACE_INSUFFICIENT:
                onSpaceInsufficient();
                break;
            case 201:
                // A Toast can be shown here because the handler runs on a Looper thread, normally
                // the main thread.
                Toast.makeText(GlobalObj.g_appContext, "与手环断开连接，请靠近手环", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                // This code sets the fail state and shows the low-battery view without calling
                // onOtaFail, so onOtaFailedByOne is not run and Bluetooth data transfer is not
                // restarted on this path.
                changeState(OTA_STATE_FAIL);
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null) {
                            mView.get().onBatLow();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
                break;
            case 204:
                // The download-finished progress is shown before the state moves to OTA_STATE_DFU.
                onPackDownloadSuccess();
                changeState(OTA_STATE_DFU);
                break;
            case 205:
                // Scales download percent into the first segment with integer division: arg1 50
                // gives 50*2/100 = 1, arg1 100 gives 2, and anything below 50 gives 0.
                int downloadProgress = msg.arg1 * DOWNLOAD_FINISH_PCT / 100;
                if (msg.obj != null) {
                    // When obj is present it is unboxed as an Integer maximum size and arg2 is the
                    // current size; both are passed on but the base updateProgress does not use
                    // them.
                    updateProgress(downloadProgress, true, msg.arg2, (Integer) msg.obj);
                } else {
                    updateProgress(downloadProgress, true, 0, 0);
                }
                changeState(OTA_STATE_DFU);
                break;
            case 206:
                onPackDownloadSuccess();
                startOtaService();
                changeState(OTA_STATE_DFU);
                break;
            case 207:
                QRomLog.d(TAG,"MESSAGE_OTA_ROM_PUSH_ING:" + getState());
                // The push percent is mapped into the second segment; see calculatePushProgress
                // for the numbers.
                int progress = calculatePushProgress(msg);
                if (msg.obj != null) {
                    updateProgress(progress, false,msg.arg2,(Integer)msg.obj);
                }else {
                    updateProgress(progress, false,0,0);
                }
                changeState(OTA_STATE_DFU);
                break;
            case 210:
                if (mViewRefList != null) {
                    for (Reference<DFUView> mView : mViewRefList) {
                        if (mView != null) {
                            mView.get().onNetError();
                        } else {
                            QRomLog.d(TAG, "mViewRef is null");
                        }
                    }
                }
                break;
            case 223:
                onOtaFail();
                break;
            case MSG_WHAT_OTA_CONNECT_TIMEOUT:
                toCheckConnectTimeout();
                break;
            case MSG_WHAT_OTA_START:
                startOta();
                break;
            case MSG_WAIT_OTA_UPDATE_TIMEOUT:
                onOtaFail();
                break;
            case OTA_STATE_SUCCESS:
                changeState(OTA_STATE_SUCCESS);
                onOtaSuccess();
                break;
            case OTA_STATE_FAIL:
                QRomLog.d(TAG, "OTA_STATE_FAIL");
                // For this code arg1 carries one of the OTA_FAIL_CODE_* values.
                int errorCode = msg.arg1;
                // With Bluetooth marked closed the failure is consumed here, with no state change
                // and no failure view.
                if(!isBtProcess()){
                    QRomLog.d(TAG, "OTA_STATE_FAIL:bt close");
                    return true;
                }
                // Low battery shows only the battery view and returns early, so the state stays as
                // it was and onOtaFail does not run.
                if(errorCode == OTA_FAIL_CODE_LOW_BATTERY){//低电量
                    QRomLog.d(TAG,"OTA_STATE_FAIL:OTA_FAIL_CODE_LOW_BATTERY");
                    if (mViewRefList != null) {
                        for (Reference<DFUView> mView : mViewRefList) {
                            if (mView != null) {
                                mView.get().onBatLow();
                            } else {
                                QRomLog.d(TAG,"mViewRef is null");
                            }
                        }
                    }
                    // Early returns give true, meaning handled; every path that leaves the switch
                    // normally returns false.
                    return true;
                }

                onOtaFail();
                break;
            case OTA_STATE_FILE_PUSH_SUCCESS:
                changeState(OTA_STATE_FILE_PUSH_SUCCESS);
                onOtaFilePushSuccess();
                break;
            case OTA_STATE_WAIT_UPDATE:
                changeState(OTA_STATE_WAIT_UPDATE);
                onWaitUpdate();
                break;
            case OTA_STATE_READ_POWER_FAIL:
                onReadPowerFail();
                break;
            case OTA_BT_CLOSE_RETRY:
                onBtCloseRetry();
                break;
            case SEND_TRANSFER_END:
                onSendTransferEnd();
                break;
            default:
        }
        // Returning false from a Handler.Callback lets the Handler also run its own handleMessage
        // for the same message.
        return false;
    }

    /**
     * Reached through OTA_BT_CLOSE_RETRY messages; the base version does nothing.
     */
    public void onBtCloseRetry() {
    }

    public void onSendTransferEnd() {
        /** 供子类重写 */
    }

    public abstract void startOta();

    public void retryOTA() {
        /**
         * 供子类重写
         */
    }

    /**
     * Tells handleMessage whether a failure report should be acted on; the base version uses the
     * open flag.
     */
    protected boolean isBtProcess() {
        return mIsBtOpen;
    }

    protected void onSpaceInsufficient() {
    }

    public abstract void onOtaSuccessByOne();
    public abstract void onOtaFailedByOne();
    /**下载包完成*/
    protected void onPackDownloadSuccess() {
        // Shows exactly the end of the download segment, 2 percent, whether or not progress
        // messages reached it first.
        updateProgress(DOWNLOAD_FINISH_PCT, false, 0, 0);
    }

    /**
     * 刷机做了两层进度条，所以需要转换一下
     */
    protected int calculatePushProgress(Message msg) {
        // Maps a push percent into 2..100 with integer math: arg1 0 gives 2, arg1 50 gives 2 +
        // 98*50/100 = 2 + 49 = 51, arg1 100 gives 100.
        return DOWNLOAD_FINISH_PCT + (DFU_FINISH_PCT - DOWNLOAD_FINISH_PCT) * msg.arg1 / DFU_FINISH_PCT;
    }

    protected void onReadPowerFail() {
    }

    protected void onWaitUpdate() {
    }

    protected void onOtaFilePushSuccess() {
    }

    public abstract void startOtaService();

    protected void updateProgress(int progress, boolean isDownload, int size, int maxSize) {
        // Reaching exactly 100 ends the transfer: the file transfer queue is reset and the store
        // task flag is cleared before the views see the value.
        if (progress == 100) {
            QRomLog.d(TAG, "表盘传输结束指令");
            MainTransferManagerV2.getInstance().resetTaskQueue();
            StoreTaskManager.getInstance().setTranferFlag(false);
        }
        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                // Views whose referent has already been collected are skipped and logged instead
                // of being called.
                if (mView != null && mView.get() != null) {
                    mView.get().startUpdate(progress);
                } else {
                    QRomLog.d(TAG,"mViewRef is null");
                }
            }
        }
    }

    protected void toCheckConnectTimeout() {
        QRomLog.d(TAG,"toCheckConnectTimeout");

    }

    public void onOtaFail() {
        QRomLog.d(TAG,"onOtaFail");
        OTALogUtil.d(TAG,"onOtaFail " + getState());

        // The subclass hook and the Bluetooth data restart run on every failure, even when the
        // state is left unchanged.
        onOtaFailedByOne();
        reStartBTDataTrasf();

        // A failure while the ready screen is up is logged only, so that screen is not replaced by
        // a failure view.
        if (getState() == OTA_STATE_READY_DFU) {
            QRomLog.d(TAG, "onOtaFail now state:OTA_STATE_READY_DFU");
        } else {
            changeState(OTA_STATE_FAIL);
            onOtaFailStateChange();
            if (isViewAttached()) {
                if (!BluetoothUtils.isBluetoothOpened()) {
                    QRomLog.d(TAG, "bt not open");
                }
                // Rechecked because onOtaFailStateChange can be overridden and may have moved the
                // state on after FAIL was set.
                if (getState() != OTA_STATE_READY_DFU) {
                    updateFailView();
                }
            }
            QRomLog.d(TAG,"表盘传输结束指令");
            // The store transfer flag is cleared on failure only outside the ready state, matching
            // what updateProgress does at 100 percent.
            StoreTaskManager.getInstance().setTranferFlag(false);
        }
    }

    protected void updateFailView() {
        if (mViewRefList != null) {
            for (Reference<DFUView> mView : mViewRefList) {
                if (mView != null && mView.get() != null) {
                    mView.get().updateFail();
                } else {
                    QRomLog.d(TAG,"mViewRef is null");
                }
            }
        }
    }

    protected void onOtaFailStateChange() {
    }



    private void onOtaSuccess() {
        QRomLog.d(TAG,"onOtaSuccess");
        // The stored version string is read only for the log line; the version shown to the user
        // comes from mRomInfo.
        String version = SharedPreferencesUtils.getString(GlobalObj.g_appContext, getOTASPName(), ROM_VERSION, "");
        QRomLog.d(TAG,"onOtaSuccess get version:" + version);
        // Clearing the last attempted version to -1 means a later offer of the same version is
        // treated as new, not as a continuation.
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(), KEY_LAST_DFU_VERSION, -1);

        // Bluetooth data transfer is restarted before the state and views are updated, the same
        // order as in the failure path.
        reStartBTDataTrasf();
        changeState(OTA_STATE_SUCCESS);
        if(isViewAttached()){
            String versionShow = OTAConfigFactory.getOTAConfig()
                    .getVersionString(mRomInfo);
            if (mViewRefList != null) {
                for (Reference<DFUView> mView : mViewRefList) {
                    if (mView != null) {
                        mView.get().updateSuccess(versionShow);
                    } else {
                        QRomLog.d(TAG, "mViewRef is null");
                    }
                }
            }

        }
        // The subclass hook runs whether or not a view is attached.
        onOtaSuccessByOne();
    }

    public static void clearLocalDataForUnpair( ) {
        QRomLog.d(TAG,"clearLocalDataForUnpair");
        // Uses the same -1 reset as a successful update, so after unpairing no attempt is treated
        // as a continuation.
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, getOTASPName(), KEY_LAST_DFU_VERSION, -1);
    }

    public void stopOta() {
        QRomLog.d(TAG,"stopOta");
        // Marks the flow failed and calls the subclass failure hook, but does not restart
        // Bluetooth data transfer or update any view.
        changeState(OTA_STATE_FAIL);
        onOtaFailedByOne();
    }

    protected void stopBTDataTrasf() {
        QRomLog.d(TAG, "=======stopBTDataTrasf=======");

        ConnectionHandler.stopBTDataTrasf();
    }
    protected void reStartBTDataTrasf() {
        QRomLog.d(TAG, "=======reStartBTDataTrasf=======");
        // Data transfer is resumed before the device manager is asked to connect again.
        ConnectionHandler.reStartBTDataTrasf();
        BDeviceManager.getInstance().connect();
    }
}
