/*
 * Receives decoded package batch lists, and word that an account token was refreshed.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wup;

import com.qq.taf.jce.JceStruct;

public interface PackageInfoBatchResponseListener {
    //type:1,WatchDialListInfo; type:2,WatchAppListInfo
    public void onPackageInfoBatchResponseReceived(int type, JceStruct infos, int ret);

    public void onAccountTokenRefreshSuc();
}
