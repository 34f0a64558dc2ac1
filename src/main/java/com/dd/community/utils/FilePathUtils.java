/*
 * Turns a picked-image Uri into a filesystem path: file Uris give their path directly, others are
 * queried through the ContentResolver for the MediaStore DATA column.
 */
package com.dd.community.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册返回的Uri对应的文件路径
 */
public class FilePathUtils {

	public static String getPath(Context context, Uri uri, Intent data) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		// A null cursor falls back to the Uri's own path, while an empty cursor returns null.
		if (cursor == null) {
			return uri.getPath();
		}
		String path = null;
		if (cursor.moveToFirst()) {
			path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		}
		cursor.close();
		return path;
	}
}
