/*
 * Serializable record of five text values with getters only. Nothing in the class sets them, so
 * each stays null until filled by other means such as deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ChatAllHistoryDataBean implements Serializable {
	private String content;
	private String orid;
	private String otherid;
	private String ptype;
	private String pushtime;

	public String getContent() {
		return content;
	}

	public String getOrid() {
		return orid;
	}

	public String getOtherid() {
		return otherid;
	}

	public String getPtype() {
		return ptype;
	}

	public String getPushtime() {
		return pushtime;
	}
}
