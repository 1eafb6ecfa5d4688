// Stand-in for the host app's sign-in records: the last connected watch (the simulated watch).
package com.tencent.tws.phoneside.account;

import com.alvalin.protocal.SimulatedWatch;
import com.tencent.tws.framework.common.WatchDeviceInfo;

public class WatchDeviceInfoHelper {
    private static final WatchDeviceInfoHelper INSTANCE = new WatchDeviceInfoHelper();

    public static WatchDeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public WatchDeviceInfo getLastConnectedWatchDeviceInfo() {
        WatchDeviceInfo info = new WatchDeviceInfo();
        info.m_strDevId = SimulatedWatch.get().getDeviceId();
        info.m_strQua = SimulatedWatch.get().getQua();
        return info;
    }
}
