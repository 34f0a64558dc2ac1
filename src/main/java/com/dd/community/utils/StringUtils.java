/*
 * Holds a fee label and a name check that shows a toast when the check fails.
 */
package com.dd.community.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

	public static final String property_pay = "物业缴费";

	/** 姓名只能是中文或字母，不符合时提示 */
	public static boolean getRegEx(Context context, String name) {
		// Allows only CJK ideographs U+4E00 to U+9FA5 and ASCII letters, at least one; spaces,
		// digits and an empty name fail.
		if (Pattern.matches("^[\u4e00-\u9fa5a-zA-Z]+$", name)) {
			return true;
		}
		ToastUtil.showToast("姓名只能是中文或字母", context);
		return false;
	}
}
