// Replacement for outside code that can't be had: the host's string helpers.
package com.tencent.tws.util;

public class StringUtils {

    /** True for null, "" and text of white space only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
