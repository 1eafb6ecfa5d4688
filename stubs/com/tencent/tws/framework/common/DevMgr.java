// Stand-in for the host app's framework: the device manager. The paired watch is the simulated
// watch; it is the connected device while its link is up and stays the last connected one after.
package com.tencent.tws.framework.common;

import com.alvalin.protocal.SimulatedWatch;

public class DevMgr {
    private static final DevMgr INSTANCE = new DevMgr();
    private final Device mWatch = new Device();

    public static DevMgr getInstance() {
        return INSTANCE;
    }

    public Device connectedDev() {
        return SimulatedWatch.get().isConnected() ? mWatch : null;
    }

    public Device lastConnectedDev() {
        return mWatch;
    }
}
