/*
 * Adapts the shared Wi-Fi setup presenter for OTA transfer. When the watch reports it has joined
 * Wi-Fi, it switches MainTransferManagerV2 to type 1, gives it the watch's IP and port, and
 * connects the pipe; the view hears of success only when the pipe connects. Before a password is
 * sent, checkStartSendWifiPassword resolves at once if the manager is already in Wi-Fi mode or
 * stopped; otherwise it stops the current transfer and waits. Timeouts for the pipe connect and
 * the stop are messages on the inherited mHandler, cleared when a result arrives and again in
 * onDestroy.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.content.Context;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.TransferStateListener;

import qrom.component.log.QRomLog;

public class WifiOTASetPresenter extends WifiSetPresenter {

    /**
     * Saved in connectSuccess so the pipe listener can give the same address to the view when
     * onConnected fires later.
     */
    private String mIp;
    private int mPort;

    public WifiOTASetPresenter(Context context, WifiSetContract.View view) {
        super(context, view);
    }

    // 手表连接上wifi
    @Override
    protected void connectSuccess(String ip, int port) {
        super.connectSuccess(ip, port);
        // 切换ota 管道并连接
        MainTransferManagerV2.getInstance().switchType(1);
        MainTransferManagerV2.getInstance().setIpAndPort(ip, port);
        MainTransferManagerV2.getInstance().registerTransferStateListener(mConnectPipeListener);
        MainTransferManagerV2.getInstance().connectPipe();

        mIp = ip;
        mPort = port;
        // Armed after the pipe connect starts; onConnected, onDisconnected or a non-excluded
        // onError clears it.
        setConnectWatchTimeout();
    }

    /**
     * Receives pipe events from MainTransferManagerV2; onUpgradeProgress and onSuccess only log
     * here.
     */
    private TransferStateListener mConnectPipeListener = new TransferStateListener() {

        @Override
        public void onUpgradeProgress(int progress, long curSize, long maxSize) {
            QRomLog.d("WifiSetPresenter", " onUpgradeProgress ");
        }

        @Override
        public void onConnected() {
            // 连接管道成功
            QRomLog.d("WifiSetPresenter", " connect watch wifi success");
            removeConnectWatchTimeout();
            mView.onConnectSuccess(mIp, mPort);
        }

        @Override
        public void onDisconnected() {
            // 管道断开
            QRomLog.d("WifiSetPresenter", " connect watch wifi onDisconnected");
            removeConnectWatchTimeout();
            sendConnectFailMsg();

        }

        @Override
        public void onError(int errorCode) {
            QRomLog.d("WifiSetPresenter", " connect watch wifi onError " + errorCode);
            // 1008、1009、1010 不视为连接失败
            if (errorCode != 1008 && errorCode != 1009 && errorCode != 1010) {
                // Only codes outside the excluded three end the attempt; those three leave the
                // timeout armed, so the connect can still succeed or time out.
                removeConnectWatchTimeout();
                sendConnectFailMsg();
            }
        }

        @Override
        public void onSuccess(Object o) {
            QRomLog.d("WifiSetPresenter", " onSuccess ");
        }
    };

    private void setConnectWatchTimeout() {
        // Removing the message first means a repeated connectSuccess restarts the TIME_OUT window
        // instead of queuing two timeout messages.
        mHandler.removeMessages(MSG_CONNECT_WATCH_WIFI_TIME_OUT);
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_WATCH_WIFI_TIME_OUT, TIME_OUT);
    }

    private void removeConnectWatchTimeout() {
        mHandler.removeMessages(MSG_CONNECT_WATCH_WIFI_TIME_OUT);
    }

    @Override
    protected void handleWifiConnectionError(int retCode) {
        super.handleWifiConnectionError(retCode);
        // The waiting code changes nothing; any other code both reports failure and asks the view
        // to reset.
        if (retCode == BohaiUtil.WIFI_CONNECT_WATTING_ERROR) {
            // 等待wifi连接
            QRomLog.d("WifiSetPresenter", "handleWifiConnectionError wait wifi connect");
        } else {
            sendConnectFailMsg();
            sendResetViewMsg();
        }
    }

    private void sendResetViewMsg() {
        sendMsg(MSG_RESET_VIEW);
    }

    /**
     * Message code on mHandler for the wait on stopping the transfer; it is removed as soon as the
     * stop succeeds or fails.
     */
    private static final int WHAT_STOP_TRANSFER = 122;

    @Override
    protected Future<Void> checkStartSendWifiPassword() {
        Promise<Void> promise = new Promise<>();
        // Nothing needs stopping when the manager already uses Wi-Fi or transfer is stopped, so
        // the returned future is resolved before it is returned.
        if (MainTransferManagerV2.getInstance().isWifiType() || MainTransferManagerV2.getInstance().isStopTransfer()) {
            promise.resolve(null);
        } else {
            QRomLog.d("WifiSetPresenter", "checkStartSendWifiPassword stopBle");
            // The manager keeps stopPromise; both callbacks below pass it to removeStopPromiss
            // once it settles.
            Promise<Void> stopPromise = MainTransferManagerV2.getInstance().stopTransferWithPromise();

            sendMsgDelay(WHAT_STOP_TRANSFER, TIME_OUT);
            Future<Void> future = stopPromise.getFuture();
            future.success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            QRomLog.d("WifiSetPresenter", "checkStartSendWifiPassword stop success");
                            removeStopTransferMsg();
                            promise.resolve(aVoid);
                            MainTransferManagerV2.getInstance().removeStopPromiss(stopPromise);
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable throwable) {
                            QRomLog.d("WifiSetPresenter", "checkStartSendWifiPassword stop fail");
                            // After a failed stop, transfer is restarted so the existing link
                            // keeps working, and the caller's future is rejected with the same
                            // throwable.
                            MainTransferManagerV2.getInstance().startTransfer();
                            removeStopTransferMsg();
                            MainTransferManagerV2.getInstance().removeStopPromiss(stopPromise);
                            promise.reject(throwable);
                        }
                    });
        }

        // Callers chain on this future, not on stopPromise, so they see resolve or reject only
        // after the cleanup in the callbacks.
        return promise.getFuture();
    }

    private void removeStopTransferMsg() {
        mHandler.removeMessages(WHAT_STOP_TRANSFER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the pipe listener and clearing both pending messages keeps late pipe
        // events and timeouts from reaching a destroyed view.
        MainTransferManagerV2.getInstance().unregisterTransferStateListener(mConnectPipeListener);
        removeStopTransferMsg();
        removeConnectWatchTimeout();
    }
}
