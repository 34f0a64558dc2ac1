/*
 * Looks up one application meta-data entry from the manifest through PackageManager. It returns
 * the string, or null when the package lookup fails, no meta-data exists, or the key is absent or
 * not a string.
 */
package com.baidu.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {
	/**
	 * 读取AndroidManifest中application的meta-data值（如百度推送的api_key），没有时返回null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				return ai.metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
