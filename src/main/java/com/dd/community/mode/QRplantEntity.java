/*
 * Holds detail, name and potname as read-only Strings exposed through getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class QRplantEntity implements Serializable {
	private String detail;
	private String name;
	private String potname;

	public String getDetail() {
		return detail;
	}

	public String getName() {
		return name;
	}

	public String getPotname() {
		return potname;
	}
}
