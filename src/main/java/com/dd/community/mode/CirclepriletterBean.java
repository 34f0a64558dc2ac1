/*
 * Serializable pair of text values, nickname and otherid, readable only through getters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CirclepriletterBean implements Serializable {
	private String nickname;
	private String otherid;

	public String getNickname() {
		return nickname;
	}

	public String getOtherid() {
		return otherid;
	}
}
