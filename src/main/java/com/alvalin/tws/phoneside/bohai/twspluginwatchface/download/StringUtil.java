/*
 * Turns a string into its MD5 hex digest through the JDK's MessageDigest, using UTF-8 so the
 * result does not depend on the platform's default charset.
 */
package com.alvalin.tws.phoneside.bohai.twspluginwatchface.download;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers for downloads.
 */
public class StringUtil {

    /**
     * MD5 of the string's UTF-8 bytes as 32 lower-case hex digits, e.g. "" gives
     * "d41d8cd98f00b204e9800998ecf8427e". A null string gives null.
     */
    public static String stringMD5(String input) {
        if (input == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            // An MD5 digest is 16 bytes, so the buffer is sized for exactly 32 characters.
            StringBuilder buf = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking makes the byte unsigned, e.g. -85 becomes 171 and is written as "ab",
                // and %02x pads small values such as 5 to "05".
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
