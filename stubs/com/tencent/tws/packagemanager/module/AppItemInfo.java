// Stand-in for the host app's package manager: one app on the watch. flag 1 marks a system app.
package com.tencent.tws.packagemanager.module;

public class AppItemInfo {
    private final String mPackageName;
    private final String mName;
    private final int mVersionCode;
    private final int mFlag;
    private final byte[] mIcon;

    public AppItemInfo(String packageName, String name, int versionCode, int flag, byte[] icon) {
        mPackageName = packageName;
        mName = name;
        mVersionCode = versionCode;
        mFlag = flag;
        mIcon = icon;
    }

    public String getAppPackageName() {
        return mPackageName;
    }

    public String getAppName() {
        return mName;
    }

    public int getAppVersionCode() {
        return mVersionCode;
    }

    public int getFlag() {
        return mFlag;
    }

    /** PNG bytes; null unless the request asked for icons. */
    public byte[] getAppIcon() {
        return mIcon;
    }
}
