/*
 * Holds a read-only housecode and housename, with a select flag that is false by default and that
 * callers toggle through setSelect.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MyCommuintyBean implements Serializable {
	private String housecode;
	private String housename;
	private boolean select;

	public String getHousecode() {
		return housecode;
	}

	public String getHousename() {
		return housename;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
