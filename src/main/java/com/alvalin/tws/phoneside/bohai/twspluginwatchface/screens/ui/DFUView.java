/*
 * Declares the callbacks a screen implements so that update logic can drive its display. They
 * cover loading, Wi-Fi and network prompts, Bluetooth, battery and disconnection errors, discovery
 * of a new version described by a RomInfo, push and download progress, remaining time, storage
 * shortage, and final success or failure.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui;

import com.tencent.tws.devicemanager.ota.config.RomInfo;

public interface DFUView {
    void checkView();


    void showLoading();

    void hideLoading();

    void goToWifiSetActivity();

    void showNotWifiDialog();

    void checkoutNewVersionFail();

    void updatePushRomUI(boolean isWifi);

    void showDeviceUpdating();

    void updateDownloadUI();

    void nothingNewVersion(String version);

    void updateSuccess(String version);

    void updateFail();

    void onNetError();

    void onNetNoConnect();

    void updateLeftTime(String time);

    void onBatLow();

    void onDisconnected();

    void onBtClosed();

    void findNewVersion(RomInfo ri, boolean isContinue);

    void showReadPowerFail();

    void startUpdate(int progress);

    void showFilePushSuccess();

    void showSpaceInsufficient();
}
