/*
 * Value of a scanned device: mac, rssi and name, set only in the constructor and read through
 * getters.
 */
package com.jalrovan.fujigatelib.domain;

/**
 * 扫描到的蓝牙设备：地址、信号强度、名称
 */
public class BTDevice {
	private String mac;
	private int rssi;
	private String deviceName;

	public BTDevice(String mac, int rssi, String deviceName) {
		this.mac = mac;
		this.rssi = rssi;
		this.deviceName = deviceName;
	}

	public String getMac() {
		return mac;
	}

	public int getRssi() {
		return rssi;
	}

	public String getDeviceName() {
		return deviceName;
	}
}
