/*
 * Holds a nickname, phone and potname as read-only Strings; LifeUbean keeps a list of these.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeUser implements Serializable {
	private String nickname;
	private String phone;
	private String potname;

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getPotname() {
		return potname;
	}
}
