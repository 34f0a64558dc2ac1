/* 门禁设备替身（stand-in for the door lock's Bluetooth LE beacon）：被扫描时把自己的地址、信号强度和广播数据交给扫描回调 */
package door;

import android.bluetooth.BluetoothAdapter;

import java.nio.charset.StandardCharsets;

public class DoorDevice {
	private final String mac;
	private final String name;
	private final int rssi;

	/** mac 如 "C0:FF:EE:00:01:01" */
	public DoorDevice(String mac, String name, int rssi) {
		this.mac = mac;
		this.name = name;
		this.rssi = rssi;
	}

	/** 设备在扫描范围内时的一次广播：回调收到设备、信号强度和带设备名的广播数据 */
	public void advertise(BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback callback) {
		byte[] n = name.getBytes(StandardCharsets.UTF_8);
		byte[] record = new byte[n.length + 2];
		record[0] = (byte) (n.length + 1);
		record[1] = 0x09; // Complete Local Name
		System.arraycopy(n, 0, record, 2, n.length);
		callback.onLeScan(adapter.getRemoteDevice(mac), rssi, record);
	}
}
