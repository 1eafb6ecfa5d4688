// Stand-in for the host app's Bluetooth device manager.
package com.tencent.tws.phoneside.controller;

public class BDeviceManager {
    private static final BDeviceManager INSTANCE = new BDeviceManager();

    public static BDeviceManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the link; a watch that is out of reach (disconnected) stays so. */
    public void connect() {
        PaceDeviceManager.getInstance().connect();
    }
}
