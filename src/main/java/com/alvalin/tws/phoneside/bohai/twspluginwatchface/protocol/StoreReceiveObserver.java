package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import java.util.List;

/**
 * Receives store results: lists with the server's total count, banners and details with their
 * store type, and errors with the operation type.
 */
public interface StoreReceiveObserver {
	public void onStoreHomeWatchfaceList(final int totalCount, final List<StoreWatchfaceBaseInfo> resultList);
	public void onStoreHomeAppList(final int totalCount, final List<StoreAppBaseInfo> resultList);

	/**
	 * storeType says which home screen the banners belong to.
	 */
	public void onStoreBannerList(final int storeType, final int totalCount, final StoreBannerInfoList infoList);

	public void onWatchfacePkgInfoBatch(final WatchDialListInfo dialInfo);
	public void onAppPkgInfoBatch(final WatchAppListInfo appInfo);
	public void onError(final int operType, final int errorCode);
	public void onStoreDetail(final int storeType, final StoreDetailInfo info);
}
