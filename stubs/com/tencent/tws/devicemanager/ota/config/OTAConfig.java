// Stand-in for the host app's firmware-update settings: how ROM versions are shown.
package com.tencent.tws.devicemanager.ota.config;

import com.tencent.tws.phoneside.controller.PaceDeviceManager;

public class OTAConfig {

    /** The version the watch runs now. */
    public String getSavedVersionString() {
        return PaceDeviceManager.getInstance().getRomVersion();
    }

    public String getVersionString(RomInfo romInfo) {
        return romInfo == null ? "" : romInfo.getBuildNo();
    }
}
