// Stand-in for the host app's firmware-update records: a watch ROM offered for update, kept in
// SharedPreferences.
package com.tencent.tws.devicemanager.ota.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;

public class RomInfo {
    private String mBuildNo = "";
    private long mVersion = -1;
    private String mText = "";

    public RomInfo() {
    }

    public RomInfo(RomInfo other) {
        mBuildNo = other.mBuildNo;
        mVersion = other.mVersion;
        mText = other.mText;
    }

    public String getBuildNo() {
        return mBuildNo;
    }

    public long getVersion() {
        return mVersion;
    }

    public String getText() {
        return mText;
    }

    public void saveToLocal() {
        prefs().edit().putString("build_no", mBuildNo).putLong("version", mVersion)
                .putString("text", mText).apply();
    }

    public void readFromLocal() {
        SharedPreferences prefs = prefs();
        mBuildNo = prefs.getString("build_no", "");
        mVersion = prefs.getLong("version", -1);
        mText = prefs.getString("text", "");
    }

    private static SharedPreferences prefs() {
        return GlobalObj.g_appContext.getSharedPreferences("ota_rom_info", Context.MODE_PRIVATE);
    }
}
