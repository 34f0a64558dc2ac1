package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dd.community.business.base.opendoor.OwnerOpendoorActivity;
import com.dd.community.testing.App;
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

/** Owner opens the door: a shake starts the Bluetooth scan, the door nearby is recognised by the access-control server and opens. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {
	@Test
	public void shakeOpensTheOwnersDoor() {
		Life.home();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		App.start(OwnerOpendoorActivity.class);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 9.8f, 0 }).build());
		App.settle(100);

		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(BTScanService.class, scan).create().startCommand(0, 1);
		new DoorDevice("C0:FF:EE:00:01:01", "门禁-1栋", -60).advertise(adapter, shadowOf(adapter).getSingleLeScanCallback());
		App.settle(7000);
		assertEquals("开门请求成功", ShadowToast.getTextOfLatestToast());
		assertEquals("H01", App.backend().store.list("dooropens").get(0).getAsJsonObject().get("doorNo").getAsString());
	}
}
