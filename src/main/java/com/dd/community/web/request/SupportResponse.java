/*
 * Serializable holder that exposes head and nickname strings through getters only.
 */
package com.dd.community.web.request;

import java.io.Serializable;

public class SupportResponse implements Serializable {
	private String head;
	private String nickname;

	public String getHead() {
		return head;
	}

	public String getNickname() {
		return nickname;
	}
}
