/*
 * Encodes by producing standard single-line Base64 and then swapping each alphabet character for
 * the one at the same index in TABLE. Decoding swaps back first and then decodes normally.
 */
package co.jaldera.foundation.utils.extend;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * <p>Title: ObfuseTableBase64.java</p>
 * 使用自己的 64 字符表的 Base64（与服务器约定的传输编码），'=' 补位
 */
public final class ObfuseTableBase64 {

	private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	private static final String TABLE = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm5820364719-_";

	private ObfuseTableBase64() {
	}

	private static String translate(String text, String from, String to) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int index = from.indexOf(c);
			// Characters outside the source alphabet, such as the '=' padding, pass through
			// unchanged. The mapping is reversible only while both alphabets hold 64 distinct
			// characters.
			sb.append(index < 0 ? c : to.charAt(index));
		}
		return sb.toString();
	}

	public static String encode(byte[] data) {
		return translate(Base64.encodeToString(data, Base64.NO_WRAP), STANDARD, TABLE);
	}

	public static String encode(String text) {
		try {
			return encode(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] decode(String text) {
		return Base64.decode(translate(text, TABLE, STANDARD), Base64.NO_WRAP);
	}
}
