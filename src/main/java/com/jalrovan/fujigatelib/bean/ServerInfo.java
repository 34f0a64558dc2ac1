/*
 * Holds the gate server host and port in static fields that BluetoothControler and BTScanService
 * read to build their URLs; the getInstance singleton holds no state of its own.
 */
package com.jalrovan.fujigatelib.bean;

public class ServerInfo {
	private static String host = "203.0.113.10";
	private static String port = "8088";
	
	public static String getHost() {
		return host;
	}
	public static void setHost(String host) {
		ServerInfo.host = host;
	}
	public static String getPort() {
		return port;
	}
	public static void setPort(String port) {
		ServerInfo.port = port;
	}
	
	private ServerInfo(){
		
	}
	
	private static ServerInfo instance = null;
	public static ServerInfo getInstance(){
		if(null == instance){
			instance = new ServerInfo();
		}
		return instance;
	}
	
	
}
