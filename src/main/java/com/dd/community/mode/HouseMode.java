/*
 * Holds an estate code and name as Serializable data, together with a select flag that callers can
 * toggle through its setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class HouseMode implements Serializable {
	private String estatecode;
	private String estatename;
	/**
	 * Starts false, the Java default for a boolean field, until setSelect is called.
	 */
	private boolean select;

	public String getEstatecode() {
		return estatecode;
	}

	public void setEstatecode(String estatecode) {
		this.estatecode = estatecode;
	}

	public String getEstatename() {
		return estatename;
	}

	public void setEstatename(String estatename) {
		this.estatename = estatename;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
