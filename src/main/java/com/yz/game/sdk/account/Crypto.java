/*
 * Maps each printable character through one key character chosen by its position, cycling through
 * the key.
 */
package com.yz.game.sdk.account;

/**
 * 账户记录文件的加密：每个可打印 ASCII 字符按密钥对称映射，其它字符不变，
 * 所以同一调用既加密又解密，结果仍是可打印文本
 */
final class Crypto {

	private static final char FIRST = '!';
	private static final int RANGE = '~' - '!' + 1;
	private static final String KEY = "ldshowshow.info";

	private Crypto() {
	}

	static String process(String value) {
		return process(value, KEY);
	}

	/** process(process(v, k), k) == v；value 为 null 时返回 null */
	static String process(String value, String key) {
		if (value == null || key == null || key.length() == 0) {
			return value;
		}
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int c = chars[i] - FIRST;
			if (c >= 0 && c < RANGE) {
				// The double modulo keeps a negative key-minus-offset inside 0..93. For example,
				// key 'A' (65) and input 'B' (offset 33) give 65-33=32, so 'A'; and 'A' (offset
				// 32) gives 33, mapping back to 'B'.
				chars[i] = (char) (FIRST + ((key.charAt(i % key.length()) - c) % RANGE + RANGE) % RANGE);
			}
		}
		return new String(chars);
	}
}
