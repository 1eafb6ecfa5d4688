/*
 * Provides one static helper that reports whether DevMgr currently has a connected device and,
 * when asked, tells the user with a long toast if it does not.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.screens.ui;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.WatchfaceApplication;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;

public class watchfaceUtils {

    private static final String TAG = "watchfaceUtils";

    /**
     * Returns true exactly when connectedDev() is non-null. When no device is connected and toast
     * is set, a missing string resource is logged and no toast is shown, and a blank string is not
     * shown either. In both cases the result is still false.
     */
    public static final boolean isDeviceConnected(boolean toast, @Nullable int contentResId) {
        boolean isConnected = true;
        if (DevMgr.getInstance().connectedDev() == null) {
            isConnected = false;
            if (toast) {
                String text;
                try {
                    text = WatchfaceApplication.getInstance().getResources().getString(contentResId);
                } catch (Resources.NotFoundException e) {
                    QRomLog.e(TAG, "contentResId :" + contentResId + ", is not exsit !");
                    return false;
                }
                if (!StringUtils.isBlank(text))
                    Toast.makeText(GlobalObj.g_appContext, text, Toast.LENGTH_LONG).show();

            }
        }
        return isConnected;
    }
}
