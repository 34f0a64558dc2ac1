/*
 * Holds one static check that treats null and whitespace-only text alike.
 */
package com.dd.community.business.base.qrcode.core;

/**
 * 字符串判断
 */
public final class StringUtils {
	/** null 或只有空白 */
	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0;
	}
}
