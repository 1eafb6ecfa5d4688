/*
 * Reads two identifiers, the last connected watch's device id and the logged-in account string,
 * from the device and account services, returning null when either is absent.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.utils;

import TRom.RomAccountInfo;

import android.text.TextUtils;

import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

public class UinDatabaseUtils {


    /**
     * 获取最近连接设备的ID
     */
    public static String getDeviceId() {
        String deviceId = null;
        WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        if (watchDeviceInfo != null) {
            // The id is read only when a last-connected device exists, otherwise null is returned.
            deviceId = watchDeviceInfo.m_strDevId;
        }
        return deviceId;
    }

    /**
     * 获取登录的帐号
     */
    public static String getUin() {
        String uin = null;
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        if (info != null) {
            uin = info.getSAccount();
            // An empty account string is normalized to null, so callers need only a null check.
            if (TextUtils.isEmpty(uin)) {
                uin = null;
            }
        }
        return uin;
    }
}
