// Stand-in for the host app's Wi-Fi settings: the password last used for each Wi-Fi name, kept in
// SharedPreferences.
package com.tencent.tws.filetransfermanager.protoband.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.tencent.tws.framework.global.GlobalObj;

public class BohaiWifiPasswordManager {
    private static final BohaiWifiPasswordManager INSTANCE = new BohaiWifiPasswordManager();

    public static BohaiWifiPasswordManager getInstance() {
        return INSTANCE;
    }

    /** Fails when no password is kept for this name. */
    public Future<String> getPassword(String ssid) {
        Promise<String> promise = new Promise<String>();
        String password = prefs().getString(ssid, null);
        if (password == null) {
            promise.reject(new IllegalStateException("no password kept for " + ssid));
        } else {
            promise.resolve(password);
        }
        return promise.getFuture();
    }

    public void saveWifiInfo(String ssid, String password) {
        prefs().edit().putString(ssid, password).apply();
    }

    private static SharedPreferences prefs() {
        return GlobalObj.g_appContext.getSharedPreferences("bohai_wifi_password", Context.MODE_PRIVATE);
    }
}
