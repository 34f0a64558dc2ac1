/*
 * Holds one entry of MyCreditsDetailBean's list: code, date and state as read-only Strings.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MyCreditsDetailItemBean implements Serializable {
	private String code;
	private String date;
	private String state;

	public String getCode() {
		return code;
	}

	public String getDate() {
		return date;
	}

	public String getState() {
		return state;
	}
}
