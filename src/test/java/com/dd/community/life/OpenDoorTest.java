/*
 * Simulates the owner's shake and the door's Bluetooth advertisement, then checks that the
 * access-control request succeeded. It also checks that a visitor pass's QR code decodes to the
 * stored pass. Bluetooth is enabled and an accelerometer is registered before any door page
 * starts, so the pages find both. The door menu's intent is only checked to resolve to the door
 * screen; the two pages are started directly.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.business.base.opendoor.OpenDoorActivity;
import com.dd.community.business.base.opendoor.OwnerOpendoorActivity;
import com.dd.community.business.base.opendoor.VisitorOpendoorActivity;
import com.dd.community.testing.App;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalrovan.fujigatelib.service.BTScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import door.DoorDevice;

/** Door: the owner shakes the phone, the scan finds the door and the access-control server opens it; a visitor pass shows as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {
	@Test
	public void ownerShakeOpensAndVisitorGetsQrCode() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter must report itself enabled, or the scan is not started.
		shadowOf(adapter).setEnabled(true);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// The menu opens the door screen; it embeds its two pages as child activities (ActivityGroup), which
		// Robolectric cannot launch, so each page is started with the intent the door screen gives it.
		Intent opened = Life.tap(Life.home(), "智能门禁");
		// Checks that the menu entry targets the door screen, without launching it.
		assertEquals(OpenDoorActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(opened, 0).activityInfo.name);
		App.start(OwnerOpendoorActivity.class);
		// An x reading of 25 next to gravity's 9.8 on y is a sudden acceleration, which the owner
		// page takes as a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 9.8f, 0 }).build());
		App.settle(100);
		// The shake starts the scan service; its intent is taken so the service can be run by hand
		// with startCommand.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(BTScanService.class, scan).create().startCommand(0, 1);
		// The fake door advertises its address, name and signal strength of -60 straight to the
		// scan callback the service registered.
		new DoorDevice("C0:FF:EE:00:01:01", "门禁-1栋", -60).advertise(adapter, shadowOf(adapter).getSingleLeScanCallback());
		// Seven seconds of looper time let the scan window close and the open request return.
		App.settle(7000);
		assertEquals("开门请求成功", ShadowToast.getTextOfLatestToast());
		// The stored open request names door H01.
		assertEquals("H01", App.backend().store.list("dooropens").get(0).getAsJsonObject().get("doorNo").getAsString());

		Activity visitor = App.start(VisitorOpendoorActivity.class);
		GridView doors = (GridView) visitor.findViewById(R.id.gvgridView);
		App.tap(doors.getChildAt(0 - doors.getFirstVisiblePosition()));
		// Choosing the first door and confirming asks the backend for a visitor pass.
		App.tap(visitor.findViewById(R.id.ok_btn));
		App.settle(1000);
		Bitmap qr = ((BitmapDrawable) ((ImageView) App.next().findViewById(R.id.tow_dimensional_img)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		// The QR bitmap's pixels are copied out so ZXing can decode them.
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		// The decoded text must equal the qrcode value of the first stored pass.
		assertEquals(App.backend().store.list("doorpasses").get(0).getAsJsonObject().get("qrcode").getAsString(), text);
	}
}
