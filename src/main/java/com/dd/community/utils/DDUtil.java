/*
 * Static helpers for dp-to-pixel conversion, current-time strings, recursive deletion, and keeping
 * one serialized object in the app-private file named by LOGIN_FILE. writeFileData replaces that
 * file and readFileData returns the last object written, or null.
 */
package com.dd.community.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共方法：尺寸换算、时间、登录信息的本地保存
 */
public class DDUtil {
	private static final String LOGIN_FILE = "login_data";

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 3dp
		// at density 1.5 is 4.5, plus 0.5 gives 5.0, cast to 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 刷新时间：yyyy-MM-dd HH:mm */
	public static String getCustomDateAndTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** 生日的默认值：今天 yyyy-MM-dd */
	public static String getBirtday() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 删除文件或整个文件夹 */
	public static void DeleteFile(String path) {
		File file = new File(path);
		// listFiles returns null for a plain file or a missing path, which ends the recursion;
		// directories are emptied first because File.delete fails on a non-empty directory.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				DeleteFile(f.getAbsolutePath());
			}
		}
		file.delete();
	}

	/** 保存登录返回的数据（须可序列化） */
	public static void writeFileData(Context context, Object data) {
		try {
			// MODE_PRIVATE without append truncates the earlier file, so only the latest object
			// survives.
			FileOutputStream fos = context.openFileOutput(LOGIN_FILE, Context.MODE_PRIVATE);
			try {
				ObjectOutputStream out = new ObjectOutputStream(fos);
				out.writeObject(data);
				out.close();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			// Any failure, including a non-serializable object, is only printed; the caller gets
			// no signal.
			e.printStackTrace();
		}
	}

	/** 读取保存的登录数据，没有时为null */
	@SuppressWarnings("unchecked")
	public static <T> T readFileData(Context context) {
		File file = context.getFileStreamPath(LOGIN_FILE);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream fis = new FileInputStream(file);
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				// The cast is unchecked, so a wrong T shows up as ClassCastException at the
				// caller's assignment, not here.
				T data = (T) in.readObject();
				in.close();
				return data;
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A corrupt or unreadable file gives null, the same as no file.
			return null;
		}
	}
}
