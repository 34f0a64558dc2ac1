/*
 * Serializable bean with two strings, exphone and uid, each read and written through a plain
 * getter and setter.
 */
package com.dd.community.business.base.expressbox;

import java.io.Serializable;

public class ExpressBindListBean implements Serializable {
	private String exphone;
	private String uid;

	public String getExphone() {
		return exphone;
	}

	public void setExphone(String exphone) {
		this.exphone = exphone;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
