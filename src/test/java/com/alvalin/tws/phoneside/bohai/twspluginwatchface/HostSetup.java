/*
 * Brings the shadowed Android services and the simulated watch to one fixed state. PluginTestBase
 * calls prepare before every test, so each test starts from the same host whatever the previous
 * test changed.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.alvalin.protocal.SimulatedWatch;
import com.tencent.tws.framework.global.GlobalObj;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part before a screen opens: Bluetooth on, the phone on Wi-Fi with free storage, the
 * watch connected.
 */
public final class HostSetup {

    /**
     * Shared by the connection info and the scan result below, so the current network also appears
     * in the scan.
     */
    public static final String PHONE_SSID = "HomeWifi";
    public static final String PHONE_BSSID = "02:00:00:12:34:56";

    private HostSetup() {
    }

    public static void prepare() {
        Context context = RuntimeEnvironment.getApplication();
        // The host's global context is this run's application (a test before may have made another).
        GlobalObj.g_appContext = context;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any connectivity check sees a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(PHONE_SSID);
        shadowOf(info).setBSSID(PHONE_BSSID);
        // 2412 MHz, the same frequency given to the scan result below.
        shadowOf(info).setFrequency(2412);
        shadowOf(wifi).setConnectionInfo(info);
        // The phone's last scan: its access point, WPA2 with AES (the Wi-Fi screen reads the security).
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Collections.singletonList(ShadowScanResult
                .newInstance(PHONE_SSID, PHONE_BSSID, "[WPA2-PSK-CCMP][ESS]", -50, 2412))));
        // 4 GB free on the phone's storage (downloads check it).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2 << 20, 1 << 20, 1 << 20);
        // Returns the simulated watch to its starting state after the phone side is set.
        SimulatedWatch.get().reset();
    }
}
