/*
 * Holds a read-only detail and type, both Strings, as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MycwayBean implements Serializable {
	private String detail;
	private String type;

	public String getDetail() {
		return detail;
	}

	public String getType() {
		return type;
	}
}
