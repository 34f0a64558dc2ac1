/*
 * Serializable holder of a uid that can be set but has no getter.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class PayUid implements Serializable {
	private String uid;

	public void setUid(String uid) {
		this.uid = uid;
	}
}
