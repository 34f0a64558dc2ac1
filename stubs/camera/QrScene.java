/* 摄像头替身（stand-in for the camera device）：摄像头对着一张印有二维码的卡片时送出的一帧预览（NV21） */
package camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

public class QrScene {
	private final String text;

	public QrScene(String text) {
		this.text = text;
	}

	/** width x height 的一帧：亮度平面上是白底黑码的二维码，色度平面为中性灰 */
	public byte[] frame(int width, int height) {
		byte[] nv21 = new byte[width * height * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		int side = Math.min(width, height);
		try {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					boolean dark = x < side && y < side && m.get(x, y);
					nv21[y * width + x] = (byte) (dark ? 0 : 255);
				}
			}
		} catch (WriterException e) {
			throw new IllegalArgumentException(e);
		}
		return nv21;
	}
}
