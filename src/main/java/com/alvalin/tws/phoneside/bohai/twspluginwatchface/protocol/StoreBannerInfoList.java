/*
 * Pairs a list of converted banners with a total count; the total is set separately and is not
 * derived from the list size.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import java.util.List;

public class StoreBannerInfoList {

    private List<StoreBannerInfo> mInfos;

    private int mTotal;

    public List<StoreBannerInfo> getInfos() {
        return mInfos;
    }

    public void setInfos(List<StoreBannerInfo> infos) {
        this.mInfos = infos;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    /**
     * A null list and an empty list print differently, but toBannerInfos returns null for an empty
     * source, so a converted list with no banners prints mInfos is NULL; entries are joined
     * without separators.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (mInfos == null) {
            sb.append("mInfos is NULL");
        } else if (mInfos.size() == 0) {
            sb.append("mInfos is EMPTY");
        } else {
            sb.append("mInfo size = " + mInfos.size());
            for (StoreBannerInfo info: mInfos) {
                sb.append(info.toString());
            }
        }
        sb.append(" mTotal = ");
        sb.append(mTotal);
        return sb.toString();
    }
}
