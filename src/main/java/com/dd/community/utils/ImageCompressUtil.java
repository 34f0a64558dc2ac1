/*
 * Decodes the image at a path and re-encodes it as JPEG at quality 60, returning the bytes from
 * memory.
 */
package com.dd.community.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 上传前压缩图片
 */
public class ImageCompressUtil {

	/** 路径对应图片压缩成的JPEG数据 */
	public static byte[] bitmapToString(String path) {
		// decodeFile gives null for an unreadable path, and compress then throws
		// NullPointerException.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
		return out.toByteArray();
	}
}
