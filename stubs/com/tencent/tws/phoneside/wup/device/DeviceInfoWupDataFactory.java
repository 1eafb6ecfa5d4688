// Stand-in for the host app's device-info factory: describes the last connected watch for
// market requests.
package com.tencent.tws.phoneside.wup.device;

import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import TRom.RomBaseInfo;

public class DeviceInfoWupDataFactory {

    private static final DeviceInfoWupDataFactory INSTANCE = new DeviceInfoWupDataFactory();

    public static DeviceInfoWupDataFactory getInstance() {
        return INSTANCE;
    }

    /** Null when no watch has connected yet. */
    public RomBaseInfo getWatchRomBaseInfo() {
        WatchDeviceInfo watch = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        if (watch == null) {
            return null;
        }
        RomBaseInfo info = new RomBaseInfo();
        info.setSIMEI(watch.m_strDevId);
        info.setSLC("");
        info.setSQUA(watch.m_strQua);
        info.setVGUID(new byte[0]);
        return info;
    }
}
