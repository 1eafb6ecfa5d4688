package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import java.util.List;

/**
 * Receives store results. Most callbacks pass a ret code with the payload, so check ret before
 * using the list or info.
 */
public interface StoreReceiveObserver {
	public void onStoreHomeWatchfaceList(final int ret, final List<StoreWatchfaceBaseInfo> resultList);
	public void onStoreHomeAppList(final int ret, final List<StoreAppBaseInfo> resultList);

	/**
	 * homeType says which home screen the banners belong to.
	 */
	public void onStoreBannerList(final int homeType, final int ret, final StoreBannerInfoList infoList);

	public void onWatchfacePkgInfoBatch(final WatchDialListInfo dialInfo);
	public void onAppPkgInfoBatch(final WatchAppListInfo appInfo);
	public void onError(final int errorType, final int errorCode);
	public void onStoreDetail(final int ret, final StoreDetailInfo info);
}
