// Stand-in for the host app's listener adapters: notifications from the watch, empty by default.
// After a Wi-Fi join request the watch reports its address, or an error code (2 wrong password,
// 3 unknown network).
package com.tencent.tws.phoneside.listener;

import com.alvalin.blecore.listener.IBaseListener;

public class SimpleANotificationListener implements IBaseListener {
    public void onWifiConnection(String ip, int port) {
    }

    public void onWifiConnectionError(int retCode) {
    }
}
