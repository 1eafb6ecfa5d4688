/*
 * Callback set for store data. It covers the home app and watchface lists with per-item updates,
 * detail results and detail updates, banner lists by type, and a generic error. List, detail and
 * banner callbacks pair an int result with their payload.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreAppBaseInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreBannerInfoList;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreDetailInfo;
import com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol.StoreWatchfaceBaseInfo;

import java.util.List;

public interface StoreDataChangedObserver {

    void onStoreHomeAppList(int result, List<StoreAppBaseInfo> appList);

    void onStoreHomeAppListUpdate(StoreAppBaseInfo appInfo);

    void onStoreDetailUpdate(int result, StoreDetailInfo detailInfo);

    void onStoreDetail(int result, StoreDetailInfo detailInfo);

    void onStoreHomeWatchfaceList(int result, List<StoreWatchfaceBaseInfo> watchfaceList);

    void onStoreHomeWatchfaceListUpdate(StoreWatchfaceBaseInfo watchfaceBaseInfo);

    /**
     * Reports a failure by request code rather than through a payload callback.
     */
    void onError(int requestCode, int errCode);

    void onStoreBannerList(int result, int bannerType, StoreBannerInfoList infoList);
}
