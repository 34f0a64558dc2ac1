/*
 * Read-only resident record for a house: family card, nickname, phone and place name, all strings.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class UserbyhouseBean implements Serializable {
	private String familycard;
	private String nickname;
	private String phone;
	private String potname;

	public String getFamilycard() {
		return familycard;
	}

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
