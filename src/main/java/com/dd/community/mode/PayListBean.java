/*
 * Holds estateid, estatename and totalmoney as read-only Strings; totalmoney is text and must be
 * parsed before any arithmetic.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PayListBean implements Serializable {
	private String estateid;
	private String estatename;
	private String totalmoney;

	public String getEstateid() {
		return estateid;
	}

	public String getEstatename() {
		return estatename;
	}

	public String getTotalmoney() {
		return totalmoney;
	}
}
