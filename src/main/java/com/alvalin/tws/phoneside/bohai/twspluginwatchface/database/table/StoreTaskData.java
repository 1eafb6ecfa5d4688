/*
 * Mutable record of one store download task. It holds the task's identity, its download and icon
 * addresses, the stored file's location, size and checksum, and version and brand limits. It also
 * carries a status code whose tens digit is read as a stage, error flags, the linked download and
 * watch face objects, and display state for transfer progress and selection. Beyond getters and
 * setters it only compares two tasks by a two-field key and renders a one-line summary for
 * logging, including the download's status and percentage.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.table;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;
import com.tencent.tws.util.QRomDownloadUtils;

import java.util.List;

import qrom.component.download.QRomDownloadData;

public class StoreTaskData {
    private int mStoreId;
    private String mPackageName;
    private int mApkType;
    private String mAppName;
    private String mDownloadUrl;
    private String mIconUrl;
    private String mFileName;
    private String mFolderName;
    private int mVersionCode;
    private long mTotalSize;
    private long mCreateTime;
    private long mLastInstallTime;
    private String mMd5;
    /**
     * Raw status code. getStage reads everything above its last digit by integer division.
     */
    private int mStatus;
    private int mErrorType;
    /**
     * The lower version bounds are held as floats and the upper bounds below as strings; nothing
     * in this class compares them.
     */
    private float mMinDmVer;
    private float mMinRomVer;
    private String mDmMaxVer;
    private String mRomMaxVer;
    private String mOsMinVer;
    private String mOsMaxVer;
    /**
     * May be null or empty; toString prints the same EMPTY text for both.
     */
    private List<String> mBrandList;
    /**
     * Object from the download component. Within this class only toString reads it, for its status
     * and progress.
     */
    private QRomDownloadData mDownloadData;
    private String mRomChannel;

    /**
     * Leaves every field at its Java default: null for references, 0 for numbers, false for flags.
     */
    public StoreTaskData() {
    }

    /**
     * Fills the ten identity, address, size and minimum-version fields. File name, folder, md5,
     * status, times, maximum versions, brands, download data and the UI flags keep their defaults
     * until their setters are called.
     */
    public StoreTaskData(int storeId, String packageName, int apkType,
                         String appName, String downloadUrl, String iconUrl,
                         int versionCode, long totalSize,
                         float minDmVer,float minRomVer) {

        mStoreId = storeId;

        mPackageName = packageName;
        mApkType = apkType;

        mAppName = appName;
        mDownloadUrl = downloadUrl;
        mIconUrl = iconUrl;
        mVersionCode = versionCode;
        mTotalSize = totalSize;
        mMinDmVer = minDmVer;
        mMinRomVer = minRomVer;
    }

    public int getStoreId() {
        return mStoreId;
    }

    public void setStoreId(int id) {
        this.mStoreId = id;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public int getApkType() {
        return mApkType;
    }

    public void setApkType(int apkType) {
        this.mApkType = apkType;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String filename) {
        this.mFileName = filename;
    }

    public String getFolderName() {
        return mFolderName;
    }

    public void setFolderName(String folderName) {
        this.mFolderName = folderName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long size) {
        this.mTotalSize = size;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public long getLastInstallTime() {
        return mLastInstallTime;
    }

    public void setLastInstallTime(long lastInstallTime) {
        this.mLastInstallTime = lastInstallTime;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Integer division by 10 drops the last digit. Status 23 gives stage 2, status 7 gives stage
     * 0, and -15 gives -1 because Java truncates toward zero.
     */
    public int getStage() {
        return mStatus / 10;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public void setErrorType(int errType) {
        this.mErrorType = errType;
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

    public String getDmMaxVer() {
        return mDmMaxVer;
    }

    public void setDmMaxVer(String dmMaxVer) {
        this.mDmMaxVer = dmMaxVer;
    }

    public String getRomMaxVer() {
        return mRomMaxVer;
    }

    public void setRomMaxVer(String romMaxVer) {
        this.mRomMaxVer = romMaxVer;
    }


    public String getOsMinVer() {
        return mOsMinVer;
    }

    public void setOsMinVer(String osMinVer) {
        this.mOsMinVer = osMinVer;
    }

    public String getOsMaxVer() {
        return mOsMaxVer;
    }

    public void setOsMaxVer(String osMaxVer) {
        this.mOsMaxVer = osMaxVer;
    }

    public List<String> getBrandList() {
        return mBrandList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getBrandList and toString.
     */
    public void setBrandList(List<String> brandList) {
        this.mBrandList = brandList;
    }

    public String getRomChannel() {
        return mRomChannel;
    }

    public void setRomChannel(String romChannel) {
        this.mRomChannel = romChannel;
    }

    public QRomDownloadData getDownloadData() {
        return mDownloadData;
    }

    public void setDownloadData(QRomDownloadData downloadData) {
        this.mDownloadData = downloadData;
    }

    private WatchfaceEntity mWatchfaceEntity; // 每个任务对应的主题数据

    public WatchfaceEntity getWatchfaceEntity() {
        return mWatchfaceEntity;
    }

    public void setWatchfaceEntity(WatchfaceEntity watchfaceEntity) {
        this.mWatchfaceEntity = watchfaceEntity;
    }

    private boolean mManuallyInstalled; // 是否手动点击安装

    public boolean isManuallyInstalled() {
        return mManuallyInstalled;
    }

    public void setManuallyInstalled(boolean manuallyInstalled) {
        this.mManuallyInstalled = manuallyInstalled;
    }

    /**
     * mError is a separate flag from mErrorType; setting one leaves the other unchanged.
     */
    public boolean isError() {
        return mError;
    }

    public void setError(boolean error) {
        this.mError = error;
    }

    public int getFileTransferProgress() {
        return mFileTransferProgress;
    }

    /**
     * Stored exactly as given; nothing here limits it to a range.
     */
    public void setFileTransferProgress(int fileTransferProgress) {
        this.mFileTransferProgress = fileTransferProgress;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    /**
     * These fields are declared after their accessors, which Java permits for instance fields.
     * They start at false or 0 like the rest.
     */
    private boolean mError;
    private int mFileTransferProgress;
    private boolean mChecked; // 是否被选中

    /**
     * Two tasks share a key when apk type and package name both match; store id, version and
     * status are ignored. Returns false for a null argument. This object's package name must be
     * non-null because equals is called on it, while a null package name on data just yields
     * false.
     */
    public boolean equalPrimaryKey(final StoreTaskData data) {
        if (data != null) {
            return mApkType == data.getApkType()
                    && mPackageName.equals(data.getPackageName());
        }
        return false;
    }

    @Override
    public String toString() {
        // Builds a single line for logs. mChecked and mWatchfaceEntity are not included.
        StringBuilder builder = new StringBuilder();
        builder.append("mStoreId:").append(mStoreId);
        builder.append(" mPackageName:").append(mPackageName);
        builder.append(" mApkType:").append(mApkType);
        builder.append(" mAppName:").append(mAppName);

        builder.append(" mDownloadUrl:").append(mDownloadUrl);
        builder.append(" mIconUrl:").append(mIconUrl);

        builder.append(" mFileName:").append(mFileName);
        builder.append(" mFolderName:").append(mFolderName);

        builder.append(" mVersionCode:").append(mVersionCode);
        builder.append(" mTotalSize:").append(mTotalSize);
        builder.append(" mCreateTime:").append(mCreateTime);
        builder.append(" mLastInstallTime:").append(mLastInstallTime);

        builder.append(" mMd5:").append(mMd5);
        builder.append(" mStatus:").append(mStatus);
        builder.append(" mErrorType:").append(mErrorType);
        builder.append(" mMinDmVer:").append(mMinDmVer);
        builder.append(" mMinRomVer:").append(mMinRomVer);

        builder.append(" mDmMaxVer:").append(mDmMaxVer);
        builder.append(" mRomMaxVer:").append(mRomMaxVer);

        builder.append(" mOsMinVer:").append(mOsMinVer);
        builder.append(" mOsMaxVer:").append(mOsMaxVer);

        if (mBrandList != null && !mBrandList.isEmpty()) {
            int size = mBrandList.size();
            builder.append(" mBrandList size = ").append(size);
            builder.append(" mBrandList: ");
            for (int i = 0; i < size; i++) {
                // Each entry prints as " - [i] value- "; for example, index 0 with value x gives "
                // - [0] x- ".
                builder.append(" - [").append(i).append("] ").append(mBrandList.get(i) + "- ");
            }
        } else {
            builder.append(" mBrandList is EMPTY");
        }

        builder.append(" download:[");
        if (mDownloadData != null) {
            // Multiplies the value from QRomDownloadUtils.getProgress by 100 and casts it to int,
            // which truncates, so 0.456 becomes 45.
            int progress = (int) (QRomDownloadUtils.getProgress(mDownloadData) * 100);
            builder.append(" status: ").append(mDownloadData.getStatus()).append(" progress: ").append(progress);
        } else {
            builder.append("null");
        }
        builder.append("]");

        // These trailing fields follow the download block, so log parsers must not expect them
        // next to the other scalar fields.
        builder.append(" mRomChannel:").append(mRomChannel);
        builder.append(" mFileTransferProgress:").append(mFileTransferProgress);
        builder.append(" mManuallyInstalled:").append(mManuallyInstalled);
        builder.append(" mError:").append(mError);

        return builder.toString();
    }
}
