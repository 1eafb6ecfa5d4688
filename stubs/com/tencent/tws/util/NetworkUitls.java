// Replacement for outside code that can't be had: the host's network state helper, asking
// ConnectivityManager.
package com.tencent.tws.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tws.framework.global.GlobalObj;

public class NetworkUitls {

    public enum NetState {
        NET_NONE, NET_MOBILE, NET_WIFI
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetConnected(GlobalObj.g_appContext);
    }

    public static NetState getNetState() {
        NetworkInfo info = activeNetwork(GlobalObj.g_appContext);
        if (info == null || !info.isConnected()) {
            return NetState.NET_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
