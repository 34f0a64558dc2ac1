/*
 * Sends error and verbose messages to android.util.Log under one fixed tag.
 */
package com.dd.community.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
	private static final String TAG = "community";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
