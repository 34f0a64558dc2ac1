/*
 * Holds a read-only name and state, with a select flag that starts false and is the only settable
 * field.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LogisticsStatusBean implements Serializable {
	private String name;
	private boolean select;
	private String state;

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getState() {
		return state;
	}
}
