/*
 * Callback for open-door requests, receiving a server result code or an HTTP status.
 */
package com.jalrovan.fujigatelib.interfaces;

/**
 * 开门结果响应接口
 * 
 */
public interface OpenDoorListenenr {
	public static final int OK = 800;
	public static final int ERR_TIMEOUT = 801;        //发送请求超时
	public static final int ERR_NOTEXIST = 802;
	
	
	public void onResponse(int result);
}
