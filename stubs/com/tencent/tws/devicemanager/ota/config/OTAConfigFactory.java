// Stand-in for the host app's firmware-update settings: the settings of the current watch.
package com.tencent.tws.devicemanager.ota.config;

public class OTAConfigFactory {
    private static final OTAConfig CONFIG = new OTAConfig();

    public static OTAConfig getOTAConfig() {
        return CONFIG;
    }
}
