/*
 * Serializable holder of a single num string, readable only.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class SystemnumberResponse implements Serializable {
	private String num;

	public String getNum() {
		return num;
	}
}
