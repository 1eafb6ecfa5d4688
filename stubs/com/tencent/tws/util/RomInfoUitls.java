// Replacement for outside code that can't be had: the host's description of the watch's ROM,
// read from the last connected watch ("" fields when none has connected).
package com.tencent.tws.util;

import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import TRom.RomBaseInfo;

public class RomInfoUitls {

    public static String getRomQua() {
        WatchDeviceInfo watch = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        return watch == null || watch.m_strQua == null ? "" : watch.m_strQua;
    }

    public static RomBaseInfo buildRomInfo() {
        WatchDeviceInfo watch = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        RomBaseInfo info = new RomBaseInfo();
        info.setSIMEI(watch == null || watch.m_strDevId == null ? "" : watch.m_strDevId);
        info.setSLC("");
        info.setSQUA(getRomQua());
        info.setVGUID(new byte[0]);
        return info;
    }
}
