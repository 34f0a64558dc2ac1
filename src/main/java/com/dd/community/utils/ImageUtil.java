/*
 * Reads a photo's EXIF rotation, decodes it downsampled until neither side exceeds MAX_SIZE,
 * rotates it upright and writes it as JPEG into Constant.COMMUNITY_IMG_PATH. readPictureDegree
 * supplies the degree the other methods take. saveBitMapByUri names each file by the current
 * millisecond, while createBitMapByUri writes upload.jpg every time, replacing the previous one.
 */
package com.dd.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选取或拍摄的图片：读旋转角度，缩小、转正后另存
 */
public class ImageUtil {
	/** 启动广告的地址 */
	public static String AdvertUrl;

	/**
	 * Largest width or height, in pixels, that the power-of-two downsampling must reach or go
	 * below.
	 */
	private static final int MAX_SIZE = 800;

	/** 图片的旋转角度 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to degrees; flips, transposes and a missing tag
			// all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// An unreadable file also yields 0, so the image is left unrotated.
			return 0;
		}
	}

	/** 缩小并转正的图片 */
	public static Bitmap getBitMapByUri(int degree, Context context, String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass fills outWidth and outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles the sample size until both sides fit: a 3000x2000 photo tries 3000, 1500, then
		// 750, ending at sample 4 with 750x500.
		while (opts.outWidth / sample > MAX_SIZE || opts.outHeight / sample > MAX_SIZE) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		// A failed decode returns null and degree 0 returns the bitmap as decoded, so only real
		// rotations pay for a copy.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Rotating by 90 or 270 swaps width and height in the result; the true flag filters the
		// rotated pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 另存到拍照目录，文件名取当前时间，返回新路径 */
	public static String saveBitMapByUri(int degree, Context context, String path) throws IOException {
		return save(getBitMapByUri(degree, context, path), System.currentTimeMillis() + ".jpg");
	}

	/** 生成上传用的图片，返回其路径 */
	public static String createBitMapByUri(int degree, Context context, String path) throws IOException {
		return save(getBitMapByUri(degree, context, path), "upload.jpg");
	}

	private static String save(Bitmap bitmap, String name) throws IOException {
		File dir = new File(Constant.COMMUNITY_IMG_PATH);
		// The folder is created when needed; if that fails, FileOutputStream below throws
		// FileNotFoundException.
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// saved stays false when compress throws, for example on a null bitmap, so finally deletes
		// the partial file before the exception propagates.
		boolean saved = false;
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			saved = true;
		} finally {
			out.close();
			if (!saved) {
				file.delete();
			}
		}
		return file.getAbsolutePath();
	}
}
