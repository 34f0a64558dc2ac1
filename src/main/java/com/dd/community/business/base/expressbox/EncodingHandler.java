/*
 * Builds a square QR code bitmap from text, drawing dark modules black and the rest white on an
 * opaque ARGB canvas.
 */
package com.dd.community.business.base.expressbox;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成二维码图片
 */
public final class EncodingHandler {

	/** 文字的二维码，黑码白底，边长 size 像素 */
	public static Bitmap createQRCode(String text, int size) throws WriterException {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// The UTF-8 character-set hint lets non-ASCII text, such as Chinese, be encoded.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Row-major fill: pixel (x, y) goes to index y * size + x, which matches the
				// stride of size passed to setPixels.
				pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		return bitmap;
	}
}
