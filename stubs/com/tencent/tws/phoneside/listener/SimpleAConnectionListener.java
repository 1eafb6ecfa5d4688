// Stand-in for the host app's listener adapters: the watch link's state, empty by default.
package com.tencent.tws.phoneside.listener;

import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;

public class SimpleAConnectionListener implements IBaseListener {
    public void onConnecting() {
    }

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onHardToConnect() {
    }

    public void onConnectFailure(BleException exception) {
    }
}
