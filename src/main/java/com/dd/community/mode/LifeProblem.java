/*
 * Holds five read-only String fields, content, housename, status, time and uid, as Serializable
 * data with getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeProblem implements Serializable {
	private String content;
	private String housename;
	private String status;
	/**
	 * Time is kept as text, so any ordering or date math on it needs parsing first.
	 */
	private String time;
	private String uid;

	public String getContent() {
		return content;
	}

	public String getHousename() {
		return housename;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getUid() {
		return uid;
	}
}
