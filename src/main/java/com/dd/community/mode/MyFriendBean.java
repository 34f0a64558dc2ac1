/*
 * Holds five read-only Strings, label, message, nickname, otherid and potname, exposed through
 * getters only as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MyFriendBean implements Serializable {
	private String label;
	private String message;
	private String nickname;
	private String otherid;
	private String potname;

	public String getLabel() {
		return label;
	}

	public String getMessage() {
		return message;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOtherid() {
		return otherid;
	}

	public String getPotname() {
		return potname;
	}
}
