// Replacement for outside code that can't be had: the host's SharedPreferences helpers, each on
// the named preferences file.
package com.tencent.tws.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static long getLong(Context context, String name, String key, long defValue) {
        return prefs(context, name).getLong(key, defValue);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    /** The caller commits or applies the returned editor. */
    public static SharedPreferences.Editor putInt(Context context, String name, String key, int value) {
        return prefs(context, name).edit().putInt(key, value);
    }

    public static void putLongWithApply(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
