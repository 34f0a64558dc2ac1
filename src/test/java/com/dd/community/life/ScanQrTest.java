/*
 * Drives the QR scanner with a made-up preview frame. show reads the Camera that CaptureActivity
 * opened, builds a QrScene frame at that camera's preview size and sends it through the
 * Robolectric camera shadow's preview callback. The test scans twice. A code the backend knows
 * must open a screen with its name and description. An unknown code must open QRNoDataActivity.
 */
package com.dd.community.life;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.dd.community.business.base.qrcode.core.CaptureActivity;
import com.dd.community.business.base.qrcode.core.QRNoDataActivity;
import com.dd.community.testing.App;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import camera.QrScene;

/** Scan: the camera sees a community QR code and its detail shows; an unknown code gives the no-data screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrTest {
	private static void show(CaptureActivity scan, String code) throws Exception {
		// The camera field is private, so reflection is the only way to reach it from here;
		// renaming that field makes this throw NoSuchFieldException.
		Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(scan);
		// The frame is drawn at the camera's own preview size, so its width and height match what
		// the preview callback is set up for.
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(new QrScene(code).frame(size.width, size.height));
		App.settle(1000);
	}

	@Test
	public void scanShowsWhatTheCodeHolds() throws Exception {
		Life.home();
		show(App.start(CaptureActivity.class), "flower:Z001");
		String detail = App.texts(App.next());
		assertTrue(detail, detail.contains("香樟树") && detail.contains("常绿大乔木，树龄约二十年，位于中心花园。"));

		show(App.start(CaptureActivity.class), "flower:Z999");
		assertTrue(App.next() instanceof QRNoDataActivity);
	}
}
