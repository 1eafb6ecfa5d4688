/*
 * Asks the content provider to switch its database for the current device. It does so by issuing a
 * delete on BASE_URI/switch_database/<deviceId> and returns true only when the provider reports a
 * positive count.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.bohai.twspluginwatchface.database.UinContentProvider;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import qrom.component.log.QRomLog;

public class UinDatabaseController {

    public static final String SWITCH_DATABASE = "switch_database";

    private static final String TAG = "UinDatabaseController";

    public static boolean switchDatabase(Context context) {
        if (context == null) {
            throw new NullPointerException("switchDatabase context is NULL");
        }

        boolean ret = false;
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

        // A null or empty device id logs a warning and returns false without calling the provider.
        if (TextUtils.isEmpty(deviceId)) {
            QRomLog.w(TAG, "switchDatabase deviceId is NULL");
        } else {
            // withAppendedPath keeps the slash as a path separator, so a device id of d1 gives the
            // two trailing segments switch_database and d1.
            Uri uri = Uri.withAppendedPath(UinContentProvider.BASE_URI, SWITCH_DATABASE + "/" + deviceId);
            int no = context.getContentResolver().delete(uri, null, null);

            ret = (no > 0);
        }

        return ret;
    }

}
