/*
 * Lets the user hand the phone's current Wi-Fi network name and a password to the connected device
 * over BLE, and shows the result on a view. start() reads the SSID and fills in any password saved
 * for it. sendWifiPassword() checks the device link and Wi-Fi, then passes through the
 * checkStartSendWifiPassword() gate and posts MSG_CONNECT_WIFI to a main-looper handler.
 * connectWifi() then writes the connection command and arms a 30 s timeout. The device's answer
 * comes back through the listener that onCreate() registers: success cancels the timeout and saves
 * the name and password pair, and errors are counted and handed to handleWifiConnectionError().
 * onCreate() and onDestroy() must be called as a pair, because they register and unregister the
 * listener and the broadcast receiver.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal.WifiAuth;
import com.alvalin.protocal.IPaceProtocal.WifiEncryption;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.tencent.tws.filetransfermanager.protoband.main.BohaiWifiPasswordManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.util.WifiUtils;
import com.tencent.tws.util.WriteDataUtils;

import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Subclasses can change the flow through the protected hooks checkStartSendWifiPassword,
 * handleWifiConnectionError, connectSuccess and connectFail, and can post on mHandler with the
 * message codes below.
 */
public class WifiSetPresenter implements WifiSetContract.Presenter {
    protected static final String TAG = "WifiSetPresenter";
    private final Context mContext;
    protected final WifiSetContract.View mView;
    private WifiManager mWifiManager;

    /**
     * Holds the SSID with its quotes stripped. It is the name sent to the device and also the key
     * under which the password is loaded and saved. It is refreshed by start() and by each
     * CONNECTED broadcast.
     */
    private String mWifiName = "";
    private String mWifiBSSID = "";
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    /**
     * Filled by checkCurrentWifiEncriptionAndAuto() and never reset, so a value can carry over
     * from an earlier send. If they are still null, connectWifi() falls back to AES and
     * WPA/WPA2-PSK.
     */
    private WifiEncryption mWifiEncryption;
    private WifiAuth mWifiAuth;

    /**
     * Keeps the password of the last attempt, so connectSuccess() can store it once the device
     * reports a connection.
     */
    private String mWifiPassword;//wifi password

    protected static final int MSG_SEND_WIFI_TIME_OUT = 120;//发送wifi超时
    protected static final int MSG_CONNECT_WATCH_WIFI_TIME_OUT = 121;//手表连接wifi超时
    protected static final int MSG_STOP_TRANSFER_TIME_OUT = 122;//停止wifi传输超时

    protected static final int MSG_CONNECT_FAIL = 123;

    protected static final int MSG_CONNECT_WIFI = 124;
    protected static final int MSG_RESET_VIEW = 125;
    /**
     * Delay in milliseconds (30 seconds) before MSG_SEND_WIFI_TIME_OUT fires.
     */
    protected static final int TIME_OUT = 30000;

    /**
     * Runs on the main looper so that view calls happen on the UI thread, whichever thread posted
     * the message. Each case drops its message once the view is gone, so delayed messages that
     * arrive after teardown never touch it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            QRomLog.d(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                case MSG_CONNECT_WIFI:
                    if (mView == null || mView.isDestroyed()) {
                        break;
                    }
                    String pwd = (String) msg.obj;
                    connectWifi(pwd);
                    break;

                case MSG_RESET_VIEW:
                    if (mView == null || mView.isDestroyed()) {
                        break;
                    }
                    mView.resetView();
                    break;

                // The two timeout cases call the view directly. MSG_CONNECT_FAIL and the
                // stop-transfer case go through connectFail(), which also cancels the send timeout
                // and which a subclass may override.
                case MSG_SEND_WIFI_TIME_OUT:
                    if (mView == null || mView.isDestroyed()) {
                        break;
                    }
                    mView.onConnectFail();
                    break;

                case MSG_CONNECT_WATCH_WIFI_TIME_OUT:
                    if (mView == null || mView.isDestroyed()) {
                        break;
                    }
                    mView.onConnectFail();
                    break;

                case MSG_STOP_TRANSFER_TIME_OUT:
                    if (mView == null || mView.isDestroyed()) {
                        break;
                    }
                    connectFail();
                    break;

                case MSG_CONNECT_FAIL:
                    if (mView == null || mView.isDestroyed()) {
                        break;
                    }
                    connectFail();
                    break;
            }
        }
    };


    /**
     * Binds itself to the view. If the device link is down, it starts a reconnect right away, so
     * the link may be up by the time the user sends.
     */
    public WifiSetPresenter(Context context, WifiSetContract.View view) {
        mContext = context;
        mView = view;
        view.setPresenter(this);

        if (!checkConnected()) {
            QRomLog.d(TAG, "wifi set ble not connected");
            PaceDeviceManager.getInstance().connect();
        }
    }

    /**
     * This must run before sendWifiPassword(), getSSid() or checkWifiEnable(), because
     * initWifiInfo() is the only place mWifiManager is set.
     */
    @Override
    public void start() {
        initWifiInfo();
        refreshWifiState();
    }


    /**
     * Picks the 5 GHz notice or the normal form from the band of the network the phone is on now.
     */
    private void refreshWifiState() {
        if (WifiUtils.is5GWifi(mContext)) {
            mView.show5GWifiView();
        } else {
            mView.showNormalView();
        }
    }

    private void initWifiInfo() {
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        refreshWifiName();
    }

    /**
     * Reads the SSID, shows it, then asynchronously asks for a password stored under that name. A
     * failed lookup is only logged, so the password field keeps its current content.
     */
    private void refreshWifiName() {
        mWifiName = getSSid();
        mView.updateWifiName(mWifiName);
        BohaiWifiPasswordManager.getInstance().getPassword(mWifiName).success(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String result) {
                QRomLog.d(TAG, "wifi password loaded");
                mView.updateWifiPassword(result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                QRomLog.d(TAG, "onFail " + throwable.getMessage());
            }
        });
    }

    /**
     * 发送wifi密码
     *
     * @param pwd
     */
    @Override
    public void sendWifiPassword(final String pwd) {
        //检查蓝牙是否连接
        if (!checkConnected()) {
            // With no link, this only reports it and asks for a reconnect. Nothing is queued, so
            // the user has to send again.
            mView.showDeviceDisconnected();
            PaceDeviceManager.getInstance().connect();
            return;
        }

        //检查wifi是否打开
        if (!checkWifiEnable()) {
            mView.showWifiDisable();
            return;
        }

        // Progress is shown only after both checks pass, so an early return leaves the form as it
        // was.
        mView.showProgress();

        toConnectWifi(pwd);
    }

    /**
     * Once the gate future resolves, MSG_CONNECT_WIFI is posted with the password. If three or
     * more errors have been counted, the counter is reset, a disconnect command is written, and
     * the connect waits 10000 ms. For example, a count of 3 gives a disconnect now and a connect
     * 10 s later. Only that delayed path first removes a pending MSG_CONNECT_WIFI.
     */
    private void toConnectWifi(final String pwd) {
        Future<Void> checkStartSendWifiPassword = checkStartSendWifiPassword();
        checkStartSendWifiPassword.success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Message msg = Message.obtain();
                msg.what = MSG_CONNECT_WIFI;
                msg.obj = pwd;
                if (mErrorCount >= 3) {
                    mErrorCount = 0;
                    writeWifiDisconnectCmd();
                    sendMsgDelay(msg, 10000);
                } else {
                    sendMsg(msg);
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                sendConnectFailMsg();
            }
        });
    }

    private void writeWifiDisconnectCmd() {
        QRomLog.d(TAG, "writeWifiDisconnectCmd ");
        WriteDataUtils.getInstance().writeWifiDisconnect();
    }

    /**
     * Counts errors whose code equals BohaiUtil.WIFI_CONNECT_PASSWORD_ERROR or 3. It returns to
     * zero on success, or when it reaches the threshold in toConnectWifi().
     */
    private int mErrorCount = 0;
    /**
     * Receives the device's final Wi-Fi result. It is registered in onCreate() and removed in
     * onDestroy().
     */
    private SimpleANotificationListener mWifiSendCallback = new SimpleANotificationListener() {
        @Override
        public void onWifiConnection(String ip, int port) {
            super.onWifiConnection(ip, port);
            QRomLog.d(TAG, "onWifiConnection");
            mErrorCount = 0;
            connectSuccess(ip, port);
        }

        @Override
        public void onWifiConnectionError(int retCode) {
            super.onWifiConnectionError(retCode);
            QRomLog.d(TAG, "onWifiConnectionError : " + retCode);
            if (retCode == BohaiUtil.WIFI_CONNECT_PASSWORD_ERROR || retCode == 3) {
                mErrorCount++;
            }
            // By the time this hook runs, mErrorCount has already been updated.
            handleWifiConnectionError(retCode);
        }
    };

    /**
     * The timeout is armed before the write, so a device that never answers still ends in failure
     * after 30 s.
     */
    private void connectWifi(String pwd) {
        mWifiPassword = pwd;
        QRomLog.d(TAG, "toConnectWifi:" + mWifiName);
        setSendWifiTimeout();

        Future<Void> future;
        // A null or empty password takes the Ex command with zero for every numeric argument, and
        // skips the scan-based security lookup.
        if (TextUtils.isEmpty(pwd)) {
            QRomLog.d(TAG, "sendWifiInfo pw null");
            future = SmartBle.getInstance().getProtocal().writeWifiConnectionEx
                    (mWifiName,
                            pwd,
                            0,
                            0,
                            0);
        } else {
            QRomLog.d(TAG, "sendWifiInfo pw not null");
            checkCurrentWifiEncriptionAndAuto();
             // The security values come from the scan lookup, or fall back to defaults when no
             // matching scan result set them.
             future = SmartBle.getInstance().getProtocal().writeWifiConnection
                    (mWifiName,
                            pwd,
                            mWifiEncryption != null ? mWifiEncryption : WifiEncryption.WLM_ENCRYPT_AES,
                            mWifiAuth != null ? mWifiAuth : WifiAuth.WLM_WPA_WPA2_AUTH_PSK,
                            0);

            QRomLog.d(TAG, "sendWifiInfo:" + mWifiName
                    + ", encrypt: " + mWifiEncryption + ", auth: " + mWifiAuth);
        }
        // A successful write only means the command went out. The join result arrives later
        // through mWifiSendCallback. A failed write posts MSG_CONNECT_FAIL.
        future
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG, "发送wifi设置指令成功");
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        QRomLog.d(TAG, "发送wifi设置指令失败");
                        sendConnectFailMsg();
                    }
                });
    }

    protected void sendConnectFailMsg() {
        sendMsg(MSG_CONNECT_FAIL);
    }

    /***
     * 发送消息
     *
     * @param msg
     */
    protected void sendMsg(int msg) {
        if (mHandler != null) {
            mHandler.removeMessages(msg);
            mHandler.sendEmptyMessage(msg);
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    protected void sendMsg(Message msg) {
        // This does not remove earlier messages, so repeated calls can queue more than one with
        // the same code.
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    protected void sendMsgDelay(int msg, int delay) {
        if (mHandler != null) {
            mHandler.removeMessages(msg);
            mHandler.sendEmptyMessageDelayed(msg, delay);
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    protected void sendMsgDelay(Message msg, int delay) {
        if (mHandler != null) {
            mHandler.removeMessages(msg.what);
            mHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * 检查是否可以开始发送wifi密码
     */
    protected Future<Void> checkStartSendWifiPassword() {
        Promise<Void> promise = new Promise<>();
        promise.resolve(null);
        return promise.getFuture();
    }

    /**
     * 设置发送wifi超时时间
     */
    protected void setSendWifiTimeout() {
        // Removing the old message first makes each send restart the full 30 s window instead of
        // keeping an earlier deadline.
        mHandler.removeMessages(MSG_SEND_WIFI_TIME_OUT);
        mHandler.sendEmptyMessageDelayed(MSG_SEND_WIFI_TIME_OUT, TIME_OUT);
    }

    /***
     * 移除wifi传输连接超时
     */
    protected void removeSendWifiTimeout() {
        mHandler.removeMessages(MSG_SEND_WIFI_TIME_OUT);
    }

    protected void handleWifiConnectionError(int retCode) {

    }

    /**
     * 连接成功
     *
     * @param ip
     * @param port
     */
    protected void connectSuccess(String ip, int port) {
        //移除wifi连接超时消息
        removeSendWifiTimeout();
        BohaiWifiPasswordManager.getInstance().saveWifiInfo(mWifiName, mWifiPassword);
    }

    /**
     * 连接失败
     */
    protected void connectFail() {
        removeSendWifiTimeout();
        mView.onConnectFail();
    }

    /**
     * On API 17 and above the SSID comes back in double quotes when it is a readable name, so they
     * are stripped: "\"Home\"" becomes Home. This needs mWifiManager, which start() sets.
     */
    public String getSSid() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        String ssid = info.getSSID();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    @Override
    public void onCreate() {
        initWifiListener();

        SmartBle.getInstance().registerListener(mWifiSendCallback);
    }

    /**
     * The receiver acts only on the Wi-Fi state and network state actions. The other actions added
     * here are only logged.
     */
    private void initWifiListener() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        mIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED"); // wifi开关状态
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络状态
        mIntentFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE"); // 网络连接
        mIntentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        mContext.registerReceiver(mNetworkConnectChangedReceiver, mIntentFilter);
    }

    @Override
    public void onDestroy() {
        // Removes the pending connect and the send timeout. Any other message still queued is
        // dropped by the handler's destroyed check.
        mHandler.removeMessages(MSG_CONNECT_WIFI);
        removeSendWifiTimeout();
        unInitWifiListener();

        SmartBle.getInstance().unregisterListener(mWifiSendCallback);
    }

    private void unInitWifiListener() {
        mContext.unregisterReceiver(mNetworkConnectChangedReceiver);
    }

    private boolean checkWifiEnable() {
        return mWifiManager.isWifiEnabled();
    }

    private boolean checkConnected() {
        return PaceDeviceManager.getInstance().isConnected();
    }

    /**
     * Finds the scan result whose BSSID matches the connected one and reads its capabilities
     * string. For example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" counts WPA 2 (because "WPA2" also
     * contains "WPA"), WPA2 1 and CCMP 2, which gives WPA/WPA2-PSK auth and AES. "[WPA2-PSK-CCMP]"
     * gives WPA 1 and WPA2 1, which is WPA2-PSK. The loop stops only when an encryption type is
     * set.
     */
    private void checkCurrentWifiEncriptionAndAuto() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        String connectedBssid = info.getBSSID();

        List<ScanResult> scanResults = mWifiManager.getScanResults();
        for (ScanResult scanResult : scanResults) {
            if (!scanResult.BSSID.equals(connectedBssid)) {
                continue;
            }
            String encrypt = scanResult.capabilities;

            QRomLog.d(TAG, "scanResult : " + scanResult);

            int WEPcount = checkSubstringcount(encrypt, "WEP");
            int WPAcount = checkSubstringcount(encrypt, "WPA");
            int WPA2count = checkSubstringcount(encrypt, "WPA2");

            QRomLog.d(TAG, "WEPCount : " + WEPcount);
            QRomLog.d(TAG, "WPACount : " + WPAcount);
            QRomLog.d(TAG, "WPA2Count : " + WPA2count);

            if (WEPcount > 0) {
                mWifiAuth = WifiAuth.WLM_WPA_AUTH_DISABLED;
            }

            if (WPAcount == 1 && WPA2count == 0) {
                mWifiAuth = WifiAuth.WLM_WPA_AUTH_PSK;
            }
            if (WPAcount == 1 && WPA2count == 1) {
                mWifiAuth = WifiAuth.WLM_WPA2_AUTH_PSK;
            }

            if (WPAcount == 2 && WPA2count == 1) {
                mWifiAuth = WifiAuth.WLM_WPA_WPA2_AUTH_PSK;
            }

            QRomLog.d(TAG, "TKIPcount : " + encrypt);

            int TKIPcount = checkSubstringcount(encrypt, "TKIP");
            int CCMPTKIPcount = checkSubstringcount(encrypt, "CCMP+TKIP");
            int CCMPcount = checkSubstringcount(encrypt, "CCMP");

            // CCMP+TKIP has to be tested first, because both "TKIP" and "CCMP" also occur inside
            // it.
            if (CCMPTKIPcount > 0) {
                mWifiEncryption = WifiEncryption.WLM_ENCRYPT_TKIP_AES;
                break;
            } else if (TKIPcount > 0) {
                mWifiEncryption = WifiEncryption.WLM_ENCRYPT_TKIP;
                break;
            } else if (CCMPcount > 0) {
                mWifiEncryption = WifiEncryption.WLM_ENCRYPT_AES;
                break;
            } else if (WEPcount > 0) {
                mWifiEncryption = WifiEncryption.WLM_ENCRYPT_WEP;
                break;
            }
        }
    }

    /**
     * Counts overlapping matches, since each search restarts one character after the last hit. For
     * example, "WPA" occurs twice in "WPA-WPA2".
     */
    private int checkSubstringcount(String encrypt, String WEP2) {
        int count = 0;
        int fromIdx = 0;
        while (true) {
            int index = encrypt.indexOf(WEP2, fromIdx);
            if (-1 == index) {
                break;
            }
            fromIdx = index + 1;
            count++;
        }
        return count;
    }

    /**
     * Refreshes the view when Wi-Fi is switched off or the phone joins a network, so the screen
     * follows network changes while it is open.
     */
    class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            QRomLog.d(TAG, "actioin:" + action);
            QRomLog.d(TAG, "==>" + printBundle(extras));

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                QRomLog.d(TAG, "wifiState:" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_DISABLED");
                        mView.showWifiDisable();
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_DISABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_ENABLED");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_ENABLING");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        QRomLog.d(TAG, "wifiState:WIFI_STATE_UNKNOWN");
                        break;
                }
            }

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

                Parcelable netWorkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                String connectedBssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
                if (netWorkInfo != null) {
                    NetworkInfo networkInfo = (NetworkInfo) netWorkInfo;
                    State state = networkInfo.getState();
                    QRomLog.d(TAG, "NetWork Sate Change:" + state + " connectedBssid:" + connectedBssid);
                    // Only a CONNECTED state re-reads the SSID, the saved password and the band.
                    // Disconnecting leaves the last values on screen.
                    if (state == State.CONNECTED) {
                        refreshWifiName();
                        refreshWifiState();
                    }
                }
            }
        }

        /**
         * Builds a log-only dump of the extras. EXTRA_WIFI_STATE is read with getInt, and every
         * other key is read with the generic get.
         */
        private String printBundle(Bundle extras) {
            StringBuilder sb = new StringBuilder();
            for (String key : extras.keySet()) {
                if (key.equals(WifiManager.EXTRA_WIFI_STATE)) {
                    sb.append("\nkey:").append(key).append(", value:").append(extras.getInt(key));
                } else {
                    sb.append("\nkey:").append(key).append(", value:").append(extras.get(key));
                }
            }
            return sb.toString();
        }
    }
}
