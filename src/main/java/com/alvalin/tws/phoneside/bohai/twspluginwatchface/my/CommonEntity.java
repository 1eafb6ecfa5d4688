/*
 * Plain data holder for one installable item shown in the plugin: its package name, version, icon
 * path, download URL and size, minimum version floats, store metadata and the status and progress
 * of a running update or install. Getters and setters read and write the fields directly, with no
 * checks, so callers own every range and consistency rule. The status field takes one of the
 * STATUS_ constants, while the string KEY constants are not read anywhere in this class. toString
 * renders the fields for logging.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.my;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBaseInfo;

public class CommonEntity {

    /**
     * String key constants; they carry no entity state and nothing in this class reads them.
     */
    public static final String DOWNLOAD_PKGNAME = "KEY_DOWNLOAD_PKGNAME";
    public static final String DOWNLOAD_URL = "KEY_DOWNLOAD_URL";
    public static final String DOWNLOAD_DM_MIN_VER = "KEY_DM_MIN_VER";
    public static final String DOWNLOAD_ROM_MIN_VER = "KEY_DM_ROM_VER";
    public static final String DOWNLOAD_APPWATCHFACENAME = "DOWNLOAD_APPWATCHFACENAME";

    /**
     * Allowed values for status; the two PAUSE values pair with UPDATING and INSTALLING.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_INSTALLING = 3;
    public static final int STATUS_UPDATING_PAUSE = 4;
    public static final int STATUS_INSTALLING_PAUSE = 5;

    private String iconPath;//icon路径,用于展示icon图片
    private String pkgName;//应用包名
    private int versionCode;//app版本
    private boolean haveUpdate;//是否有新版本
    private int progress;
    private boolean selectedForDelete;

    /**
     * Starts as STATUS_NORMAL, so a new entity counts as idle until a caller sets another state.
     */
    private int status = STATUS_NORMAL;

    /**
     * Zero until a request id is assigned through setReqId.
     */
    private long reqId = 0l;
    private String downloadUrl;

    /**
     * Minimum versions are kept as floats, so they compare numerically rather than as strings.
     */
    private float mMinDmVer;
    private float mMinRomVer;
    private long mFileSize = 0l;

    /**
     * Store metadata for this item, null until setStoreBaseInfo is called.
     */
    private StoreBaseInfo mStoreBaseInfo;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqIdId) {
        this.reqId = reqIdId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int as given; nothing limits it to the STATUS_ constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isHaveUpdate() {
        return haveUpdate;
    }

    public void setHaveUpdate(boolean haveUpdate) {
        this.haveUpdate = haveUpdate;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No bounds are checked, so the caller keeps progress within whatever range the display
     * expects.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSelectedForDelete() {
        return selectedForDelete;
    }

    public void setSelectedForDelete(boolean selectedForDelete) {
        this.selectedForDelete = selectedForDelete;
    }

    public float getMinDmVer() {
        return mMinDmVer;
    }

    public void setMinDmVer(float minDmVer) {
        this.mMinDmVer = minDmVer;
    }

    public float getMinRomVer() {
        return mMinRomVer;
    }

    public void setMinRomVer(float minRomVer) {
        this.mMinRomVer = minRomVer;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public StoreBaseInfo getStoreBaseInfo() {
        return mStoreBaseInfo;
    }

    public void setStoreBaseInfo(StoreBaseInfo baseInfo) {
        this.mStoreBaseInfo = baseInfo;
    }

    @Override
    public String toString() {
        // Lists every field except mStoreBaseInfo, so store metadata never appears in log output.
        StringBuilder buf = new StringBuilder();
        buf.append("pkgName:" + pkgName).append(" versionCode:" + versionCode).append(" iconPath:" + iconPath)
                .append(" haveUpdate:" + haveUpdate).append(" progress:" + progress).append(" selectedForDelete: " + selectedForDelete)
                .append(" status: " + status).append(" reqId: " + reqId).append(" downloadUrl: " + downloadUrl)
                .append(" mMinDmVer: " + mMinDmVer).append(" mMinRomVer: " + mMinRomVer)
                .append(" mFileSize: " + mFileSize);
        return buf.toString();
    }
}
