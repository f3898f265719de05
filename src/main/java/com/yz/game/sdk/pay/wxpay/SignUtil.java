/*
 * Lowercase hex SHA-1 of a string's bytes in the platform default charset; null for null or empty
 * input, or if hashing throws.
 */
package com.yz.game.sdk.pay.wxpay;

import java.security.MessageDigest;

public final class SignUtil {
	public static String sha1(final String raw) {
		if (raw == null || raw.length() == 0)
			return null;

		final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		String ret = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(raw.getBytes());
			byte[] digest = md.digest();
			char[] result = new char[digest.length << 1];
			int index = 0;
			for (byte b : digest) {
				// Two chars per byte, high nibble first: byte 0xfc gives "fc", and the mask drops
				// the sign bits added when the byte widens to int.
				result[index++] = hexDigits[b >>> 4 & 0xf];
				result[index++] = hexDigits[b & 0xf];
			}

			return new String(result);
		} catch (Exception e) {
			return ret;
		}
	}
}
