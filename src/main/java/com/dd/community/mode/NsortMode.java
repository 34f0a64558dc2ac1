/*
 * Holds a read-only nid and name, plus a select value that callers can set.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class NsortMode implements Serializable {
	private String nid;
	/**
	 * Unlike the boolean select fields in the other classes, this one is a String, so it starts as
	 * null rather than false.
	 */
	private String select;
	private String name;

	public String getNid() {
		return nid;
	}

	public String getSelect() {
		return select;
	}

	public String getName() {
		return name;
	}

	public void setSelect(String select) {
		this.select = select;
	}
}
