/*
 * Serializable record of the select flag plus typeid and typename. Only select can be changed, and
 * it starts false.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class GoodsTypesBean implements Serializable {
	private boolean select;
	private String typeid;
	private String typename;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getTypename() {
		return typename;
	}
}
