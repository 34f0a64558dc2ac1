/*
 * Serializable holder exposing an orderid and a statecode, both strings, through getters.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class DDOrderPayResponse implements Serializable {
	private String orderid;
	private String statecode;

	public String getOrderid() {
		return orderid;
	}

	public String getStatecode() {
		return statecode;
	}
}
