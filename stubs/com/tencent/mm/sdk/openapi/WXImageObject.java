// Stand-in for the WeChat open SDK: a picture to share, copied at once so the caller may recycle
// its bitmap.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.platformtools.Util;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	public WXImageObject(Bitmap bmp) {
		imageData = Util.bmpToByteArray(bmp, false);
	}
}
