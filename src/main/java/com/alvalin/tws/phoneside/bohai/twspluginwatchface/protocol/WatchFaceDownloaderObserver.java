/*
 * Callback told, by watch face id, whether its download succeeded or failed.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.protocol;

public interface WatchFaceDownloaderObserver {

	void onWatchFaceDownloadSuccess(String watchFaceId);

    void onWatchFaceDownloadError(String watchFaceId);

}
