// Replacement for outside code that can't be had: the host's text helpers.
package com.tencent.tws.util;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}
