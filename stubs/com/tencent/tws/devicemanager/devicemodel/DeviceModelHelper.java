// Stand-in for the host app's device manager: the current watch's id and model (the simulated
// watch, which stays the current device while disconnected).
package com.tencent.tws.devicemanager.devicemodel;

import android.content.Context;

import com.alvalin.protocal.SimulatedWatch;

public class DeviceModelHelper {
    private static final DeviceModelHelper INSTANCE = new DeviceModelHelper();

    public static DeviceModelHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentDeviceId() {
        return SimulatedWatch.get().getDeviceId();
    }

    public String getDeviceModel(Context context) {
        return SimulatedWatch.get().getModel();
    }

    public static boolean isBohai(String model) {
        return "BOHAI".equalsIgnoreCase(model);
    }
}
