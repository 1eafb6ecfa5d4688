// Replacement for outside code that can't be had: the host's OTA (transfer) log, writing to
// android.util.Log under one tag prefix.
package com.tencent.tws.util;

import android.util.Log;

public class OTALogUtil {
    private static final String PREFIX = "OTA.";

    /** Nothing to prepare: the lines go to android.util.Log. */
    public static void init() {
        Log.d(PREFIX + "OTALogUtil", "init");
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }
}
