/*
 * Callback that receives batched watch face dial or app package info, or an error with its request
 * type and code.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

public interface StorePkgInfoListener {
	public void onWatchfacePkgInfoBatch(final WatchDialListInfo dialInfo);
	public void onAppPkgInfoBatch(final WatchAppListInfo appInfo);
	public void onError(final int reqType, final int errorCode);
}
