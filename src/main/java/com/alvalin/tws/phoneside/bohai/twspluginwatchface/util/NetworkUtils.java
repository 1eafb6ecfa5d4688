/*
 * Checks connectivity through the platform's ConnectivityManager, reporting false when there is no
 * service, no active network or a network that is not connected.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the phone.
 */
public class NetworkUtils {

    /**
     * True when the phone has an active network that is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service leaves info null instead of throwing a NullPointerException.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
