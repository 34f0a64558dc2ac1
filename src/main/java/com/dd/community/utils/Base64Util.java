/*
 * Encodes bytes as single-line Base64, since NO_WRAP leaves out line breaks.
 */
package com.dd.community.utils;

import android.util.Base64;

/**
 * 上传图片时的Base64编码
 */
public class Base64Util {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
