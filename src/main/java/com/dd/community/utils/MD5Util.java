/*
 * Hex-encodes MD5 digests of UTF-8 text, once or repeatedly.
 */
package com.dd.community.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要工具
 */
public class MD5Util {

	/**
	 * 文本的MD5（32位小写十六进制）
	 */
	public static String MD5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes the byte unsigned and %02x keeps the leading zero, so
				// each of the 16 bytes gives 2 characters, 32 in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 对文本连续取n次MD5
	 */
	public static String MD5Times(String text, int times) {
		String result = text;
		// Each round hashes the previous round's hex string; times of 0 or less returns the text
		// unchanged.
		for (int i = 0; i < times; i++) {
			result = MD5(result);
		}
		return result;
	}
}
