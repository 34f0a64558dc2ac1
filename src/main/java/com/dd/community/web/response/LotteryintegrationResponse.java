/*
 * Serializable result of three strings, message, mypoint and type, exposed only through getters.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class LotteryintegrationResponse implements Serializable {
	private String message;
	private String mypoint;
	private String type;

	public String getMessage() {
		return message;
	}

	public String getMypoint() {
		return mypoint;
	}

	public String getType() {
		return type;
	}
}
