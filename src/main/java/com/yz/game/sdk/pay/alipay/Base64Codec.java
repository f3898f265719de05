/*
 * Converts bytes to standard Base64 text and back, using two lookup tables built once in the
 * static block. encode turns each three input bytes into four characters, then pads a one- or
 * two-byte tail with '='. decode strips whitespace in place, requires a multiple of four
 * characters, and handles padding only in the last group. It returns null for null input, a bad
 * length, a non-Base64 character or bad padding.
 */
package com.yz.game.sdk.pay.alipay;

public final class Base64Codec {
	/**
	 * The decode table covers chars 0-127 only. isBase64 rejects anything at or above this value
	 * before the table is indexed.
	 */
	private static final int MAX_ASCII = 128;
	private static final int BASE64_SIZE = 64;
	private static final int BITS_PER_GROUP = 24;
	private static final int BITS_PER_BYTE = 8;
	private static final int BITS_16 = 16;
	private static final int NIBBLE_BITS = 4;
	/**
	 * As a byte, -128 is 0x80, so b & SIGN_BIT_MASK tests whether a byte is negative.
	 */
	private static final int SIGN_BIT_MASK = -128;

	private static final char PAD_CHAR = '=';
	private static final boolean URL_SAFE = false; // true = use '-' and '_'
													// instead of '+' and '/'

	private static final byte DECODE_TABLE[] = new byte[MAX_ASCII];
	private static final char ENCODE_TABLE[] = new char[BASE64_SIZE];

	static {

		int i = 0; // results 0-63
		int j = 0; // for initializing tables

		// character to value table
		for (i = 0; i < MAX_ASCII; i++) {
			// set to invalid
			DECODE_TABLE[i] = -1;
		}
		// For example, 'C' maps to 2, 'c' to 28 and '2' to 54. Every ASCII char not set here stays
		// -1.
		for (i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		// value to character table
		for (i = 0, j = 'A'; i <= 25; i++, j++) {
			ENCODE_TABLE[i] = (char) j; // 0-25
		}
		for (i = 26, j = 'a'; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) j; // 26-51
		}
		for (i = 52, j = '0'; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) j; // 52-61
		}
		ENCODE_TABLE[62] = URL_SAFE ? '-' : '+';
		ENCODE_TABLE[63] = URL_SAFE ? '_' : '/';

	}

	/**
	 * '=' stays -1 in the table, so padding counts as non-Base64 here and must be checked
	 * separately with isPadding.
	 */
	private static boolean isBase64(char octect) {
		boolean temp = false;
		if (octect < MAX_ASCII && DECODE_TABLE[octect] != -1) {
			temp = true;
		}
		return temp;
	}

	private static boolean isWhitespace(char c) {
		boolean temp = false;

		if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
			temp = true;
		}

		return temp;
	}

	private static boolean isPadding(char octect) {
		return (octect == PAD_CHAR);
	}

	/**
	 * Compacts the array in place by moving kept chars left, and returns how many were kept. Chars
	 * past that count are stale, so "QU I=" leaves "QUI=" in front and returns 4.
	 */
	private static int removeWhitespace(char[] data) {
		int temp = 0;
		if (data == null) {
			temp = 0;
		} else {

			int index = 0;
			int length = 0;
			length = data.length;

			for (index = 0, temp = 0; index < length; index++) {
				if (data[index] != ' ' && data[index] != '\r'
						&& data[index] != '\n' && data[index] != '\t') {
					data[temp++] = data[index];
				}
			}
		}
		return temp;
	}

	public static String encode(byte ibytes[]) {
		int ipos = 0;
		int opos = 0;
		byte b0 = 0;
		byte b1 = 0;
		byte b2 = 0;
		byte low2 = 0; // 2 low bits of b0
		byte low4 = 0; // 4 low bits of b1
		byte o0 = 0; // 6 high bits of b0
		byte o1 = 0; // 4 high bits of b1
		byte o2 = 0; // 2 high bits of b2
		String temp = null;
		if (ibytes == null) {
			temp = null;
		} else {
			int ibitWorkLen = ibytes.length;
			// Works in bits: three bytes are 24 bits, so the remainder modulo 24 can only be 0, 8
			// or 16.
			ibitWorkLen = ibitWorkLen << 3; // ibitWorkLen = bit length of
											// input buffer
			if (ibitWorkLen == 0) {
				temp = "";
			} else {
				// Four output chars are allocated per started group. For example, 4 bytes are 32
				// bits: one full group plus 8 leftover bits gives 2 groups and 8 chars.
				int fewerThan24bits = ibitWorkLen % BITS_PER_GROUP;
				int numberTriplets = ibitWorkLen / BITS_PER_GROUP;
				int obufChars = (fewerThan24bits != 0) ? numberTriplets + 1
						: numberTriplets;
				obufChars = obufChars << 2; // 4 characters per group
				char obuf[] = new char[obufChars];

				for (int group = 0; group < numberTriplets; group++) {
					b0 = ibytes[ipos++];
					b1 = ibytes[ipos++];
					b2 = ibytes[ipos++];

					// Java's >> copies the sign bit, so for a negative byte the XOR clears the
					// copied high bits. For b0 = -1, -1 >> 2 is still -1, and XOR 0xC0 then the
					// byte cast leave 0x3F = 63.
					low4 = (byte) (b1 & 0x0F);
					low2 = (byte) (b0 & 0x03);

					// shift right without carrying the sign bit
					o0 = ((b0 & SIGN_BIT_MASK) == 0) ? (byte) (b0 >> 2)
							: (byte) (b0 >> 2 ^ 0xC0);
					o1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 4)
							: (byte) (b1 >> 4 ^ 0xF0);
					o2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> 6)
							: (byte) (b2 >> 6 ^ 0xFC);

					// Each char takes six bits in turn. For bytes 77, 97 and 110 the indices are
					// 19, 22, 5 and 46, which gives "TWFu".
					obuf[opos++] = ENCODE_TABLE[o0];
					obuf[opos++] = ENCODE_TABLE[o1 | (low2 << 4)];
					obuf[opos++] = ENCODE_TABLE[o2 | (low4 << 2)];
					obuf[opos++] = ENCODE_TABLE[b2 & 0x3F];
				}

				// A single leftover byte fills one char, plus its low 2 bits shifted up as a
				// second char, followed by two '='. For example, byte 77 alone encodes as "TQ==".
				if (fewerThan24bits == BITS_PER_BYTE) {
					b0 = ibytes[ipos];
					low2 = (byte) (b0 & 0x03);
					o0 = ((b0 & SIGN_BIT_MASK) == 0) ? (byte) (b0 >> 2)
							: (byte) (b0 >> 2 ^ 0xC0);
					obuf[opos++] = ENCODE_TABLE[o0];
					obuf[opos++] = ENCODE_TABLE[low2 << 4];
					obuf[opos++] = PAD_CHAR;
					obuf[opos++] = PAD_CHAR;
				} else if (fewerThan24bits == BITS_16) {

					// Two leftover bytes give three chars, the last holding b1's low 4 bits
					// shifted up by 2, followed by one '='. For example, 77 and 97 encode as
					// "TWE=".
					b0 = ibytes[ipos];
					b1 = ibytes[ipos + 1];
					low4 = (byte) (b1 & 0x0F);
					low2 = (byte) (b0 & 0x03);
					o0 = ((b0 & SIGN_BIT_MASK) == 0) ? (byte) (b0 >> 2)
							: (byte) (b0 >> 2 ^ 0xC0);
					o1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 4)
							: (byte) (b1 >> 4 ^ 0xF0);

					obuf[opos++] = ENCODE_TABLE[o0];
					obuf[opos++] = ENCODE_TABLE[o1 | (low2 << 4)];
					obuf[opos++] = ENCODE_TABLE[low4 << 2];
					obuf[opos++] = PAD_CHAR;
				}

				temp = new String(obuf);

			}
		}

		return temp;
	}

	public static byte[] decode(String isString) {

		int whiteSpaceRemoveLength = 0;
		int index = 0;
		int ndx = 0;
		int i = 0;
		byte[] ret = null;
		byte[] temp = null;
		if (isString == null) {
			ret = null;
		} else {
			char[] wsfree = isString.toCharArray();
			// The length is counted after whitespace removal, so "TW Fu" passes as 4 chars while
			// "TWF" returns null.
			if ((whiteSpaceRemoveLength = removeWhitespace(wsfree)) % 4 != 0) {
				ret = null;
			} else {
				int quadruples = whiteSpaceRemoveLength / 4;
				// Empty or all-whitespace input decodes to an empty array, not null.
				if (quadruples == 0) {
					ret = new byte[0];
				} else {

					char c1;
					char c2;
					char c3;
					char c4;
					byte b1;
					byte b2;
					byte b3;
					byte b4;

					// Sized for three bytes per group. A padded last group copies the result into
					// a shorter array instead of returning this one.
					temp = new byte[3 * quadruples];

					// No group except the last may hold padding, so any char not in the table, '='
					// included, returns null at once.
					for (i = 0; i < quadruples - 1; i++) {
						c1 = wsfree[index++];
						if (!isBase64(c1)) {
							return null;
						} else {
							c2 = wsfree[index++];
							if (!isBase64(c2)) {
								return null;
							} else {
								c3 = wsfree[index++];
								if (!isBase64(c3)) {
									return null;
								} else {
									c4 = wsfree[index++];
									if (!isBase64(c4)) {
										return null;
									} else {
										b1 = DECODE_TABLE[c1];
										b2 = DECODE_TABLE[c2];
										b3 = DECODE_TABLE[c3];
										b4 = DECODE_TABLE[c4];
										// Rebuilds three bytes from four 6-bit values: b1 with
										// b2's top 2 bits, b2's low 4 bits with b3's top 4, and
										// b3's low 2 bits with b4.
										temp[ndx++] = (byte) (b1 << 2 | b2 >> 4);
										temp[ndx++] = (byte) (((b2 & 0x3f) << 4) | ((b3 >> 2) & 0x3f));
										temp[ndx++] = (byte) (b3 << 6 | b4);
									}
								}
							}
						}
					}

					// last quadruple
					c1 = wsfree[index++];
					// The last group may end in "==" (one byte) or "=" (two bytes), but its first
					// two chars must be real Base64.
					if (!isBase64(c1)) {
						ret = null;
					} else {
						c2 = wsfree[index++];
						if (!isBase64(c2)) {
							ret = null;
						} else {
							b1 = DECODE_TABLE[c1];
							b2 = DECODE_TABLE[c2];
							c3 = wsfree[index++];
							c4 = wsfree[index++];

							if (!isBase64(c3) || !isBase64(c4)) {

								// With "==", only b1 and b2's top 2 bits carry data, so b2's low 4
								// bits must be zero. "TR==" is rejected, while "TQ==" gives the
								// single byte 77.
								if (isPadding(c3) && isPadding(c4)) {
									if ((b2 & 0xf) != 0) { // last 4 bits should
															// be zero
										ret = null;
									} else {
										// Here ndx equals i * 3, so the extra byte lands right
										// after the copied full groups.
										byte[] tmp = new byte[i * 3 + 1];
										System.arraycopy(temp, 0, tmp, 0, i
												* 3);
										tmp[ndx] = (byte) (b1 << 2 | b2 >> 4);
										ret = tmp;
									}
								} else if (!isPadding(c3) && isPadding(c4)) {
									// With one '=', the 18 bits give two bytes, and b3's low 2
									// bits must be zero. For example, "TWE=" gives 77 and 97.
									b3 = DECODE_TABLE[c3];
									if ((b3 & 0x3) != 0) { // last 2 bits should
															// be zero
										ret = null;
									} else {
										byte[] tmp = new byte[i * 3 + 2];
										System.arraycopy(temp, 0, tmp, 0, i
												* 3);
										tmp[ndx++] = (byte) (b1 << 2 | b2 >> 4);
										tmp[ndx] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
										ret = tmp;
									}
								} else {
									// '=' followed by a real char, as in "TW=u", is malformed and
									// yields null.
									ret = null;
								}
							} else { // No padding found in last quadruple
								b3 = DECODE_TABLE[c3];
								b4 = DECODE_TABLE[c4];
								temp[ndx++] = (byte) (b1 << 2 | b2 >> 4);
								temp[ndx++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
								temp[ndx++] = (byte) (b4 | b3 << 6);

								ret = temp;
							}

						}
					}

				}

			}
		}

		return ret;
	}
}
