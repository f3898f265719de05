/*
 * Computes the MD5 digest of a byte array and returns it as 32 lowercase hex chars, or null if any
 * exception is thrown.
 */
package com.yz.game.sdk.pay.util;

import java.security.MessageDigest;

public final class HashUtil {
    private HashUtil() {
    }

    public static final String hexDigest(final byte[] data) {
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte[] digest = md.digest();
            // Two hex chars per byte, so MD5's 16 bytes give 32 chars.
            char[] result = new char[digest.length << 1];
            int index = 0;
            for (byte b : digest) {
                // b >>> 4 sign-extends the byte first, so & 0xf is what keeps only the high
                // nibble. For example, byte 0xAB gives 'a' and then 'b'.
                result[index++] = hexDigits[b >>> 4 & 0xf];
                result[index++] = hexDigits[b & 0xf];
            }
            return new String(result);
        } catch (Exception e) {
            return ret;
        }
    }
}
