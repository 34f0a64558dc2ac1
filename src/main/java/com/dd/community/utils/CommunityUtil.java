/*
 * Static helpers with no shared state: a network check with a settings prompt, a phone-number
 * check, timestamp strings, circular bitmap cropping, recursive folder clearing and an
 * external-storage check.
 */
package com.dd.community.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

/**
 * 公共工具
 */
public class CommunityUtil {

	/** 网络是否可用 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 网络不可用时提示用户去设置网络 */
	public static void setNetworkMethod(final Context context) {
		new AlertDialog.Builder(context).setTitle("网络设置提示")
				.setMessage("网络连接不可用,是否进行设置?")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system wireless settings; the negative button only closes the
						// dialog.
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 是否为手机号 */
	public static boolean isMobileNO(String mobiles) {
		// Needs exactly 11 digits, a leading 1 and a second digit from 3 to 9; null returns false.
		return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/** 请求时间：yyyyMMddHHmmss */
	public static String getCustomDateAndTime() {
		// A new formatter per call, because SimpleDateFormat instances are not safe to share
		// across threads; the output is 14 digits with no separators.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/** 当前时间：yyyy-MM-dd HH:mm:ss */
	public static String getCustomDate_Time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** 把图片裁成圆形 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, int width, int height) {
		// The output is a square with the shorter side; a 200x300 source gives 200x200 taken from
		// its top-left part.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps source pixels only where the circle was drawn, leaving the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect rect = new Rect(0, 0, size, size);
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 删除文件夹下所有文件 */
	public static void delAllFile(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		// A missing path or a plain file gives null, so nothing happens.
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Subfolders are emptied first because File.delete fails on a non-empty folder; the
			// folder passed in is kept.
			if (f.isDirectory()) {
				delAllFile(f.getAbsolutePath());
			}
			// Deletes files and the now-empty subfolders; a failed delete is ignored.
			f.delete();
		}
	}

	/** SD卡是否可用 */
	public static boolean checkSdcard() {
		// Only the fully mounted state counts, so a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
