package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable pair of text values, name and sid, readable through getters only.
 */
public class CommodityorderSortBean implements Serializable {
	private String name;
	private String sid;

	public String getName() {
		return name;
	}

	public String getSid() {
		return sid;
	}
}
