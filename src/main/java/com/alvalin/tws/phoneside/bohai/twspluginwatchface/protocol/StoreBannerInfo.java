/*
 * Banner entry holding a type, a linked id and two URLs; toBannerInfo fills all four fields from
 * the server record.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public class StoreBannerInfo {
    public static final byte BANNER_TYPE_ID = 0;
    public static final byte BANNER_TYPE_URL = 1;
    /**
     * 特殊ID，表示直接跳转到指定链接
     */
    public static final int ID_JUMP_TO_URL = -1;
    /**
     * Banner类型, 参考BANNER_TYPE_ID, BANNER_TYPE_URL
     */
    private int mBannerType;
    /**
     * Banner关联表盘或应用的id
     */
    private int mId = ID_JUMP_TO_URL;

    /**
     * Banner图片链接
     */
    private String mPicUrl;
    /**
     * Banner链接
     */
    private String mUrl;

    /**
     * The type is stored as int although the type constants are bytes; a new banner starts at 0,
     * which equals BANNER_TYPE_ID.
     */
    public int getBannerType() {
        return mBannerType;
    }

    public void setBannerType(int bannerType) {
        this.mBannerType = bannerType;
    }

    /**
     * The id is ID_JUMP_TO_URL (-1) until setId runs; toBannerInfo always overwrites it with the
     * server id.
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" mId:").append(mId);
        sb.append(" mBannerType:").append(mBannerType);
        sb.append(" mPicUrl:").append(mPicUrl);
        sb.append(" mUrl:").append(mUrl);
        return sb.toString();
    }
}
