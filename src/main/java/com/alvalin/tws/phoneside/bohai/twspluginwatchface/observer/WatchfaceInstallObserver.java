/*
 * Reports the result code of a watchface install, identified by reqId.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.observer;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.my.watchface.WatchfaceEntity;

public interface WatchfaceInstallObserver {

    void onInstallWatchfaceRsp(int retCode, long reqId, WatchfaceEntity watchfaceEntity);
}
