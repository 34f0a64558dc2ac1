/*
 * Callback for the scan flow, receiving either a matched door and device or an error code.
 */
package com.jalrovan.fujigatelib.interfaces;

/**
 * 蓝牙验证结果响应接口
 * 
 */
public interface BTVerificationListener {
	public static final int ERR_SERVICE = 201;       //服务不可使用，手机不可使用蓝牙
	public void onResponse(String doorNo, String engNo, String address);
	public void onError(int code);
}
