/*
 * Serializable holder that exposes a single result string through getResult.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class DeliverGoodsMsgResponse implements Serializable {
	private String result;

	public String getResult() {
		return result;
	}
}
