/*
 * Holds a store app entry: the shared catalog fields from StoreBaseInfo, plus separate version
 * codes and package names for the phone and watch sides, plus a nested StorePhoneAppInfo for the
 * phone download. StoreInfoConvertFromJceUtils.toAppBaseInfo fills every field declared here from
 * the server record.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

/**
 * 应用基本信息
 */
public class StoreAppBaseInfo extends StoreBaseInfo {
    /* 手机端版本号 */
    private int mPhoneVerCode;
    private int mWatchVerCode;
    private String mPhonePackageName;
    private String mWatchPackageName;

    /* 手机端下载信息 */
    private StorePhoneAppInfo mPhoneAppInfo;

    public int getPhoneVerCode() {
        return mPhoneVerCode;
    }

    public void setPhoneVerCode(int phoneVerCode) {
        this.mPhoneVerCode = phoneVerCode;
    }

    public int getWatchVerCode() {
        return mWatchVerCode;
    }

    public void setWatchVerCode(int watchVerCode) {
        this.mWatchVerCode = watchVerCode;
    }

    public String getPhonePackageName() {
        return mPhonePackageName;
    }

    public void setPhonePackageName(String phonePackageName) {
        this.mPhonePackageName = phonePackageName;
    }

    public String getWatchPackageName() {
        return mWatchPackageName;
    }

    public void setWatchPackageName(String watchPackageName) {
        this.mWatchPackageName = watchPackageName;
    }

    /**
     * Objects built by toAppBaseInfo always hold a non-null value here, even when the server
     * record has no phone part; toString below calls toString on it directly.
     */
    public StorePhoneAppInfo getPhoneAppInfo() {
        return mPhoneAppInfo;
    }

    public void setPhoneAppInfo(StorePhoneAppInfo phoneAppInfo) {
        this.mPhoneAppInfo = phoneAppInfo;
    }

    /**
     * Prints this class's fields first, then appends the inherited StoreBaseInfo fields via
     * super.toString().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" mPhoneVerCode:").append(mPhoneVerCode);
        sb.append(" mWatchVerCode:").append(mWatchVerCode);
        sb.append(" mPhonePackageName:").append(mPhonePackageName);
        sb.append(" mWatchPackageName:").append(mWatchPackageName);
        sb.append(" mPhoneAppInfo: [ ").append(mPhoneAppInfo.toString() + " ] ");
        sb.append(super.toString());
        return sb.toString();
    }

}
