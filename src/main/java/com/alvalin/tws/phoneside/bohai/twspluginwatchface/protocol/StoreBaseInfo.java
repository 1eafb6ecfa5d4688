/*
 * Common catalog record shared by store app and watch face entries: server-supplied identity,
 * download and compatibility fields, plus a block of local download state kept alongside them. The
 * converters in StoreInfoConvertFromJceUtils fill the server fields through the setters and never
 * touch the local fields, which stay at zero until other code sets them. Identity is by id alone:
 * equals and hashCode ignore every other field, so two records with the same id but different
 * download state compare equal.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import java.util.List;

public abstract class StoreBaseInfo {
    private int mId;
    private String mName;
    private String mIconUrl;
    private String mPicUrl;
    private int mFlag;
    /**
     * The converters copy this from the server size field; the locally downloaded size further
     * down is tracked separately.
     */
    private long mApkSize;
    private String mFileMd5;
    private String mDownloadUrl;
    private String mUpdateDesc;
    private String mDetailUrl;
    /**
     * The min and max version bounds are kept as raw strings; nothing in this class parses or
     * compares them.
     */
    private String mDmMinVer;
    private String mRomMinVer;
    private String mDmMaxVer;
    private String mRomMaxVer;
    private String mOsMinVer;
    private String mOsMaxVer;
    /**
     * The converters pass the server's list on without copying, so it may be null; toString treats
     * null and empty alike.
     */
    private List<String> mBrandList;
    /* ROM渠道 */
    private String mRomChannel;

    /* 本地用户状态 */
    private int mLocalProgress; // 本地下载进度
    /**
     * The local progress, status, speed and downloaded-size setters do no range checks and accept
     * any value.
     */
    private int mLocalStatus; // 本地状态
    private float mLocalDownloadSpeed;
    private long mLocalDownloadedSize;


    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    public long getApkSize() {
        return mApkSize;
    }

    public void setApkSize(long apkSize) {
        this.mApkSize = apkSize;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.mFileMd5 = fileMd5;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public String getUpdateDesc() {
        return mUpdateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.mUpdateDesc = updateDesc;
    }

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.mDetailUrl = detailUrl;
    }

    public String getDmMinVer() {
        return mDmMinVer;
    }

    /**
     * The parameter shadows the field (setRomMinVer does the same), so this. is required; without
     * it the line would only reassign the parameter and the field would stay unchanged.
     */
    public void setDmMinVer(String mDmMinVer) {
        this.mDmMinVer = mDmMinVer;
    }

    public String getRomMinVer() {
        return mRomMinVer;
    }

    public void setRomMinVer(String mRomMinVer) {
        this.mRomMinVer = mRomMinVer;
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

    public void setBrandList(List<String> brandList) {
        this.mBrandList = brandList;
    }

    public String getRomChannel() {
        return mRomChannel;
    }

    public void setRomChannel(String romChannel) {
        this.mRomChannel = romChannel;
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

    /**
     * Any StoreBaseInfo subtype matches, so an app entry and a watch face entry that both have id
     * 7 are equal; null or a non-StoreBaseInfo object gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && StoreBaseInfo.class.isInstance(obj)) {
            StoreBaseInfo info = StoreBaseInfo.class.cast(obj);
            if (mId == info.getId()) {
                equals = true;
            }
        }
        return equals;
    }

    /**
     * Returns the id itself, which keeps it consistent with equals: both id-7 records above hash
     * to 7.
     */
    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" mId:").append(mId);
        sb.append(" mName:").append(mName);
        sb.append(" mIconUrl:").append(mIconUrl);
        sb.append(" mPicUrl:").append(mPicUrl);
        sb.append(" mFlag:").append(mFlag);
        sb.append(" mApkSize:").append(mApkSize);
        sb.append(" mFileMd5:").append(mFileMd5);
        sb.append(" mDownloadUrl:").append(mDownloadUrl);
        sb.append(" mUpdateDesc:").append(mUpdateDesc);
        sb.append(" mDetailUrl:").append(mDetailUrl);
        sb.append(" mDmMinVer:").append(mDmMinVer);
        sb.append(" mRomMinVer:").append(mRomMinVer);
        sb.append(" mDmMaxVer:").append(mDmMaxVer);
        sb.append(" mRomMaxVer:").append(mRomMaxVer);
        sb.append(" mOsMinVer:").append(mOsMinVer);
        sb.append(" mOsMaxVer:").append(mOsMaxVer);
        // A null brand list and an empty one produce the same text.
        if (mBrandList == null || mBrandList.isEmpty()) {
            sb.append(" mBrandList is EMPTY");
        } else {
            int size = mBrandList.size();
            sb.append(" mBrandList size = ").append(size);
            sb.append(" mBrandList: ");
            // For brands a and b the loop appends " - [0] a-  - [1] b- ", index first, then the
            // entry followed by a dash.
            for (int i = 0; i < size; i++) {
                sb.append(" - [").append(i).append("] ").append(mBrandList.get(i) + "- ");
            }
        }
        sb.append(" mRomChannel:").append(mRomChannel);
        sb.append(" mLocalProgress:").append(mLocalProgress);
        sb.append(" mLocalStatus:").append(mLocalStatus);
        sb.append(" mLocalDownloadSpeed:").append(mLocalDownloadSpeed);
        sb.append(" mLocalDownloadedSize:").append(mLocalDownloadedSize);
        return sb.toString();
    }
}
