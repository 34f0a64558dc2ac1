/*
 * Wraps one sid String, with a getter and setter, as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class OrderIDBean implements Serializable {
	private String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
