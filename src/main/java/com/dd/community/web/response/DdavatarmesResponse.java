/*
 * Serializable holder that exposes a money value as a string through its getter.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class DdavatarmesResponse implements Serializable {
	private String money;

	public String getMoney() {
		return money;
	}
}
