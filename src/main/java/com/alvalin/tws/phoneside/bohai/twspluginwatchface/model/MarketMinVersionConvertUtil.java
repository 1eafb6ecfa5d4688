/*
 * Converts minimum-version strings to floats, falling back to a per-kind default when the text
 * cannot be parsed, and reads one value out of a "key=value&key=value" string.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.model;

import android.text.TextUtils;

import qrom.component.log.QRomLog;

public class MarketMinVersionConvertUtil {

    private static final String TAG = "MarketMinVersionConvertUtil";

    public static float convertMinDmVerString(String minVerStr) {
        return convertMinVerString(minVerStr, 1.0f);
    }

    public static float convertMinRomVerString(String minVerStr) {
        return convertMinVerString(minVerStr, 0.1f);
    }

    /**
     * Unparsable text yields the default: "1.5" gives 1.5, while "abc" gives 1.0 for the
     * device-manager form and 0.1 for the ROM form.
     */
    private static float convertMinVerString(String minVerStr, float defaultValue) {

        Float minVerObj = null;

        try {
            minVerObj = Float.valueOf(minVerStr);
        } catch (NumberFormatException e) {
            QRomLog.e(TAG, "convertString = " + e + ", minVerStr = " + minVerStr);
        }

        float minVer = minVerObj == null ? defaultValue : minVerObj;

        QRomLog.e(TAG, "convertMinVerString minVerStr + " + minVerStr + ", minVer = " + minVer);

        return minVer;
    }

    /**
     * Returns the text after the first "key=" up to the next "&" or the end. For "a=1&b=2", key
     * "b" gives "2" and key "a" gives "1"; an empty key or source, or a missing key, gives an
     * empty result.
     */
    public static String getValue(String key, String from) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(from)) {
            return "";
        }
        String nvp = key + "=";
        if (from.indexOf(nvp) == -1)
            return "";
        String rt = "";
        int st = from.indexOf(nvp);
        int end = st + nvp.length();
        int end2 = from.substring(end).indexOf("&");
        end2 = end2 == -1 ? from.length() : end2 + end;
        if (from.length() >= end2) {
            rt = from.substring(end, end2);
        }
        return rt;
    }
}
