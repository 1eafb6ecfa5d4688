// Stand-in for the watch's Bluetooth library: the phone's link to the one simulated watch
// (com.alvalin.protocal.SimulatedWatch), which answers the protocol calls and tells listeners.
package com.alvalin;

import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.SimulatedWatch;

public class SmartBle {
    private static final SmartBle INSTANCE = new SmartBle();

    public static SmartBle getInstance() {
        return INSTANCE;
    }

    public IPaceProtocal getProtocal() {
        return SimulatedWatch.get();
    }

    public void registerListener(IBaseListener listener) {
        SimulatedWatch.get().addListener(listener);
    }

    public void unregisterListener(IBaseListener listener) {
        SimulatedWatch.get().removeListener(listener);
    }
}
