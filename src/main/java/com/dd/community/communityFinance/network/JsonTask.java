/*
 * Pairs a response string with a parse type and the listener for its result.
 */
package com.dd.community.communityFinance.network;

public class JsonTask {
	public static final byte LOGIN = 1;	
	public static final byte REGISTER = 2;
	public static final byte SETPASSWORD = 3;
	
	public String jsonStr;
	public RequestListener listener;
	public int type;
}
