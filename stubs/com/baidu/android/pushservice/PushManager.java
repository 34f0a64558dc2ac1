// Stand-in for the Baidu push service client: calls record the push state on this device; nothing is sent.
package com.baidu.android.pushservice;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class PushManager {
	public static boolean started, bound;
	public static String apiKey;
	public static final List<String> tags = new ArrayList<String>();

	public static void startWork(Context context, int loginType, String key) {
		apiKey = key;
		started = true;
	}

	public static void bind(Context context, int bindType) {
		bound = true;
	}

	public static void unbind(Context context) {
		bound = false;
	}

	public static void setTags(Context context, List<String> list) {
		for (String tag : list) {
			if (!tags.contains(tag)) {
				tags.add(tag);
			}
		}
	}
}
