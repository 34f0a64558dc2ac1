/*
 * Serializable holder of a single uid string, readable only.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class MyShopBean implements Serializable {
	private String uid;

	public String getUid() {
		return uid;
	}
}
