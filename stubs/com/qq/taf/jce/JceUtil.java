// Replacement for outside code that can't be had: the equality helper the JCE structs' equals() use.
package com.qq.taf.jce;

import java.util.Objects;

public final class JceUtil {

    private JceUtil() {
    }

    /** Null-safe; numbers compare by value, arrays by content, structs and lists through their equals. */
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }
}
