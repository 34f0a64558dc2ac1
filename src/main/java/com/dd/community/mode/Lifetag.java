/*
 * Holds a read-only name and rid plus a select flag, which starts false and is the only field with
 * a setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class Lifetag implements Serializable {
	private String name;
	private String rid;
	private boolean select;

	public String getName() {
		return name;
	}

	public String getRid() {
		return rid;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
