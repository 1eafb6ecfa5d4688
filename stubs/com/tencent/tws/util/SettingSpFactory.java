// Replacement for outside code that can't be had: names of the host's settings files.
package com.tencent.tws.util;

public class SettingSpFactory {

    /** SharedPreferences file of the transfer (OTA) settings. */
    public static String getOTASpName() {
        return "ota_setting";
    }
}
