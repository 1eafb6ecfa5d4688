// Replacement for outside code that can't be had: the host's toast helpers.
package com.tencent.tws.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.tws.framework.global.GlobalObj;

public class ToastUtils {

    /** Shows the "watch not connected" toast when not connected; true when it did. */
    public static boolean showWatchDisconnectedToast(boolean connected) {
        if (connected) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalObj.g_appContext, "手表未连接", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
}
