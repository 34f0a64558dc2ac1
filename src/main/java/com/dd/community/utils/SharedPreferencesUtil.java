/*
 * Process-wide singleton over one private SharedPreferences file that stores and reads string, int
 * and long values by key.
 */
package com.dd.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值（登录信息、开关等）
 */
public class SharedPreferencesUtil {
	private static final String NAME = "community";
	private static SharedPreferencesUtil instance;
	private SharedPreferences sp;

	private SharedPreferencesUtil(Context context) {
		// Only the application context is kept, so the singleton does not hold the first caller's
		// Activity.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * synchronized lets only one instance be created; later calls ignore their context argument.
	 */
	public static synchronized SharedPreferencesUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesUtil(context);
		}
		return instance;
	}

	public void putValue(String key, String value) {
		// commit writes synchronously, blocking the calling thread until the value is on disk.
		sp.edit().putString(key, value).commit();
	}

	public void putValue(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public void putValue(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	/** 没有保存时为null */
	public String getStringValue(String key) {
		return sp.getString(key, null);
	}

	/**
	 * A missing key reads as 0, the same as a stored 0; a key stored under another type throws
	 * ClassCastException.
	 */
	public int getIntValue(String key) {
		return sp.getInt(key, 0);
	}

	public long getLongValue(String key) {
		return sp.getLong(key, 0);
	}
}
