// Replacement for outside code that can't be had: the host's tester settings, kept in the
// "test_config" SharedPreferences file (all off or empty until a tester sets them).
package com.tencent.tws.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;

public class TestConfigManager {

    /** Transfer the local file without downloading it first. */
    public static boolean getUseLocal() {
        return prefs().getBoolean("use_local", false);
    }

    /** Start the transfer again after it ends. */
    public static boolean getReUpdate() {
        return prefs().getBoolean("re_update", false);
    }

    /** Counts one more event of the given kind (1 transfer started, 5 transfer failed). */
    public static void addTimes(int kind) {
        SharedPreferences prefs = prefs();
        String key = "times_" + kind;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static String getWifiName() {
        return prefs().getString("wifi_name", "");
    }

    public static String getWifiPassword() {
        return prefs().getString("wifi_password", "");
    }

    private static SharedPreferences prefs() {
        return GlobalObj.g_appContext.getSharedPreferences("test_config", Context.MODE_PRIVATE);
    }
}
