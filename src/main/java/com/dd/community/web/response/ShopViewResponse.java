/*
 * Serializable holder of a single detail string, readable only.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class ShopViewResponse implements Serializable {
	private String detail;

	public String getDetail() {
		return detail;
	}
}
