/*
 * Serializable record of housecode, housename and a select flag, each of which has a setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class HouseEntity implements Serializable {
	private String housecode;
	private String housename;
	private boolean select;

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getHousename() {
		return housename;
	}

	public void setHousename(String housename) {
		this.housename = housename;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * Returns the same field as isSelect; both read select, which starts false.
	 */
	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
