// Stand-in for the WeChat open SDK's helpers: a bitmap as PNG bytes.
package com.tencent.mm.sdk.platformtools;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

public class Util {
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
