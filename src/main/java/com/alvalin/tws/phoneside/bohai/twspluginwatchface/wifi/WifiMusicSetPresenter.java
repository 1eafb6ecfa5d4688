/*
 * Presenter for the music Wi-Fi flow; both overrides only call the WifiSetPresenter versions, so
 * it behaves like the base class.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.wifi;

import android.content.Context;

public class WifiMusicSetPresenter extends WifiSetPresenter{
    public WifiMusicSetPresenter(Context context, WifiSetContract.View view) {
        super(context, view);
    }

    @Override
    protected void connectSuccess(String ip, int port) {
        super.connectSuccess(ip, port);
    }

    @Override
    protected void handleWifiConnectionError(int retCode) {
        super.handleWifiConnectionError(retCode);
    }
}
