/*
 * Sends the Wi-Fi name and password from TestConfigManager to the watch over SmartBle, then
 * reports the result to the one registered OnWifiSetListener. init() must run first so
 * mWifiSendCallback is registered; without it, the watch's connection events never arrive, and
 * only a send failure or the 30-second timeout can end an attempt. connectWifi() posts the timeout
 * on the main-thread handler, and both connectSuccess and connectFail cancel it before notifying
 * the listener. The instance is a lazy-holder singleton, so all callers share its listener and
 * init flag.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.util.BohaiUtil;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.util.TestConfigManager;

import qrom.component.log.QRomLog;

public class TestOtaWifiSetManager {


    private static final String TAG = "TestOtaWifiSetManager";

    /**
     * Bound to the main looper, so the timeout Runnable, and therefore its connectFail call, runs
     * on the UI thread whichever thread called connectWifi.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds, that is 30 s, allowed for the watch to report a connection after connectWifi
     * posts the request.
     */
    private static final long TIME_OUT = 30000;

    private Runnable mConnectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            connectFail();
        }
    };

    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and the JVM's
     * class-initialisation locking creates it only once.
     */
    private static class SINGLETON {
        private static final TestOtaWifiSetManager INSTANCE = new TestOtaWifiSetManager();
    }

    public static TestOtaWifiSetManager getInstance() {
        return SINGLETON.INSTANCE;
    }

    private TestOtaWifiSetManager() {

    }

    /**
     * Single receiver of results; a later set replaces the earlier listener, and null leaves
     * results unreported.
     */
    private OnWifiSetListener mOnWifiSetListener;

    /**
     * Guards init and unInit so the BLE listener is registered at most once, and unregistered only
     * if it was registered.
     */
    private boolean mIsInit = false;
    private SimpleANotificationListener mWifiSendCallback = new SimpleANotificationListener() {

        @Override
        public void onWifiConnection(String IP, int port) {
            super.onWifiConnection(IP, port);
            QRomLog.d(TAG, "onWifiConnection");
            connectSuccess(IP, port);
        }

        @Override
        public void onWifiConnectionError(int retCode) {
            super.onWifiConnectionError(retCode);
            QRomLog.d(TAG, "onWifiConnectionError " + retCode);
            // The waiting code means the watch is still connecting, so it is ignored and the
            // pending timeout keeps running; any other code ends the attempt as a failure.
            if (retCode == BohaiUtil.WIFI_CONNECT_WATTING_ERROR) {

            } else {
                connectFail();
            }
        }
    };

    public void connectWifi() {
        QRomLog.d(TAG, "connectWifi");
        String wifiName = TestConfigManager.getWifiName();
        // With no configured name, nothing is sent and no timeout is posted; the listener gets
        // onFail at once.
        if (TextUtils.isEmpty(wifiName)) {
            Toast.makeText(GlobalObj.g_appContext, "请设置wifi名字", Toast.LENGTH_LONG).show();
            connectFail();
        } else {
            String wifiPw = TestConfigManager.getWifiPassword();
            // 设置超时
            mHandler.postDelayed(mConnectTimeoutRunnable, TIME_OUT);
            Future<Void> future;
            // An empty password selects writeWifiConnectionEx with zero encryption, auth and last
            // argument; a non-empty one requests WPA/WPA2-PSK with AES.
            if (TextUtils.isEmpty(wifiPw)) {
                QRomLog.d(TAG, "sendWifiInfo pw null");
                future = SmartBle.getInstance().getProtocal().writeWifiConnectionEx(
                        wifiName, wifiPw,
                        0,
                        0,
                        0);
            } else {
                QRomLog.d(TAG, "sendWifiInfo pw not null");
                future = SmartBle.getInstance().getProtocal().writeWifiConnection(
                        wifiName, wifiPw,
                        IPaceProtocal.WifiEncryption.WLM_ENCRYPT_AES,
                        IPaceProtocal.WifiAuth.WLM_WPA_WPA2_AUTH_PSK,
                        0);
            }
            // Success here only means the command was written; the actual connection result
            // arrives later through mWifiSendCallback. A write failure ends the attempt at once
            // and cancels the timeout.
            future.success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    QRomLog.d(TAG, "发送wifi设置指令成功");
                }
            })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable throwable) {
                            QRomLog.d(TAG, "发送wifi设置指令失败");
                            connectFail();
                        }
                    });
        }
    }

    public void init() {
        if (!mIsInit) {
            mIsInit = true;
            SmartBle.getInstance().registerListener(mWifiSendCallback);
        }
    }

    public void unInit() {
        if (mIsInit) {
            mIsInit = false;
            SmartBle.getInstance().unregisterListener(mWifiSendCallback);
        }
    }


    /**
     * Removing the timeout first stops the Runnable from calling onFail a second time after a
     * failure reported by the BLE callback or the write.
     */
    private void connectFail() {
        mHandler.removeCallbacks(mConnectTimeoutRunnable);
        if (mOnWifiSetListener != null) {
            mOnWifiSetListener.onFail();
        }
    }

    private void connectSuccess(String ip, int port) {
        mHandler.removeCallbacks(mConnectTimeoutRunnable);
        if (mOnWifiSetListener != null) {
            mOnWifiSetListener.onSuccess(ip, port);
        }
    }

    public void setOnWifiSetListener(OnWifiSetListener onWifiSetListener) {
        mOnWifiSetListener = onWifiSetListener;
    }

    public interface OnWifiSetListener {
        void onSuccess(String ip, int port);

        void onFail();
    }

}
