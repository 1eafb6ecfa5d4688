/*
 * Holds one store app record as a mutable bean: a lookup result code, descriptive fields
 * (checksum, APK and icon URLs, name, package, version code, file size, minimum SDK), and a second
 * group of mLocal fields for download progress. Each field is read and written only through its
 * own getter and setter, and toString joins all of them into one line for logging.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public class StorePhoneAppInfo {

    public static final int RET_FOUND = 0;
    public static final int RET_NOT_FOUND = -1;

    /**
     * Starts as RET_NOT_FOUND, so a record that is never filled in reads as not found until
     * setRet(RET_FOUND) is called.
     */
    private int mRet = RET_NOT_FOUND;
    private String mMD5;
    private String mApkUrl;
    private String mIconUrl;
    private String mAppName;
    private String mPackageName;
    private int mVersionCode;
    private long mFileSize;
    private int mMinSdkVersion;

    /**
     * The local fields have no initializer, so they read as 0 (0.0f for the speed) until they are
     * set.
     */
    private int mLocalProgress;
    private int mLocalStatus;
    private long mLocalDownloadedSize;
    private float mLocalDownloadSpeed;

    public int getRet() {
        return mRet;
    }

    /**
     * Any int is accepted; only RET_FOUND (0) and RET_NOT_FOUND (-1) are defined here, and nothing
     * checks the value.
     */
    public void setRet(int ret) {
        mRet = ret;
    }

    public String getMD5() {
        return mMD5;
    }

    public void setMD5(String mD5) {
        this.mMD5 = mD5;
    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.mApkUrl = apkUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public int getMinSdkVersion() {
        return mMinSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.mMinSdkVersion = minSdkVersion;
    }

    public int getLocalProgress() {
        return mLocalProgress;
    }

    public void setLocalProgress(int localProgress) {
        this.mLocalProgress = localProgress;
    }

    public int getLocalStatus() {
        return mLocalStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.mLocalStatus = localStatus;
    }

    public long getLocalDownloadedSize() {
        return mLocalDownloadedSize;
    }

    public void setLocalDownloadedSize(long localDownloadedSize) {
        this.mLocalDownloadedSize = localDownloadedSize;
    }

    public float getLocalDownloadSpeed() {
        return mLocalDownloadSpeed;
    }

    public void setLocalDownloadSpeed(float localDownloadSpeed) {
        this.mLocalDownloadSpeed = localDownloadSpeed;
    }

    @Override
    public String toString() {
        // Every pair starts with a space and null strings print as "null", so a fresh object gives
        // " mRet:-1 mMD5:null mApkUrl:null ..." with a leading space.
        StringBuilder builder = new StringBuilder();
        builder.append(" mRet:").append(mRet);
        builder.append(" mMD5:").append(mMD5);
        builder.append(" mApkUrl:").append(mApkUrl);
        builder.append(" mIconUrl:").append(mIconUrl);
        builder.append(" mAppName:").append(mAppName);
        builder.append(" mPackageName:").append(mPackageName);
        builder.append(" mVersionCode:").append(mVersionCode);
        builder.append(" mFileSize:").append(mFileSize);
        builder.append(" mMinSdkVersion:").append(mMinSdkVersion);

        builder.append(" mLocalProgress:").append(mLocalProgress);
        builder.append(" mLocalStatus:").append(mLocalStatus);
        builder.append(" mLocalDownloadedSize:").append(mLocalDownloadedSize);
        builder.append(" mLocalDownloadSpeed:").append(mLocalDownloadSpeed);
        return builder.toString();
    }

}
