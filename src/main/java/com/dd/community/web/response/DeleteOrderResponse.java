/*
 * Serializable holder whose only value is an orderid, returned by getOrderid.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class DeleteOrderResponse implements Serializable {
	private String orderid;

	public String getOrderid() {
		return orderid;
	}
}
