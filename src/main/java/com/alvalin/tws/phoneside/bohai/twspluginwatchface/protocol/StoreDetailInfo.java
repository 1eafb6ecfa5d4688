/*
 * Shared detail fields for a store item: a base record held in the protected mBaseInfo, which
 * subclasses expose through their own typed getter and setter, plus pictures, version name, tags,
 * description, score, author, download count and update time. The converters build the base record
 * first, then set these fields. The setters store the passed list references as given.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import java.util.ArrayList;

public abstract class StoreDetailInfo {

    /**
     * Protected so that subclasses such as StoreAppDetailInfo can type-check writes and cast
     * reads; this class has no accessor of its own for it.
     */
    protected StoreBaseInfo mBaseInfo;
    private ArrayList<String> mPicUrls;
    private String mVerName;
    private ArrayList<String> mTags;
    private String mDesc;
    /**
     * toAppDetailInfo never sets the score, so app details keep 0; only watch face details receive
     * a score from the server.
     */
    private int mScore;
    private String mDevAuthor;
    private int mDownloadNum;
    private int mUpdateTime;

    public ArrayList<String> getPicUrls() {
        return mPicUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.mPicUrls = picUrls;
    }


    public String getVerName() {
        return mVerName;
    }

    public void setVerName(String verName) {
        this.mVerName = verName;
    }

    public ArrayList<String> getTags() {
        return mTags;
    }

    public void setTags(ArrayList<String> tags) {
        this.mTags = tags;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        this.mScore = score;
    }

    public String getDevAuthor() {
        return mDevAuthor;
    }

    public void setDevAuthor(String devAuthor) {
        this.mDevAuthor = devAuthor;
    }

    public int getDownloadNum() {
        return mDownloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.mDownloadNum = downloadNum;
    }

    public int getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.mUpdateTime = updateTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // append(Object) prints a missing base record as null; otherwise it uses the record's own
        // toString, which for app entries includes the phone download info.
        sb.append(" mBaseInfo:").append(mBaseInfo);
        // Picture URLs and tags also go through append(Object), so unset lists print as "null".
        sb.append(" mPicUrls:").append(mPicUrls);
        sb.append(" mVerName:").append(mVerName);
        sb.append(" mTags:").append(mTags);
        sb.append(" mDesc:").append(mDesc);
        sb.append(" mScore:").append(mScore);
        sb.append(" mDevAuthor:").append(mDevAuthor);
        sb.append(" mDownloadNum:").append(mDownloadNum);
        sb.append(" mUpdateTime:").append(mUpdateTime);
        return sb.toString();
    }
}
