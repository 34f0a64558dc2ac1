/*
 * Holds a read-only type and uid, with a select flag that defaults to false and is the only
 * settable field.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class NeighborShopTypesBean implements Serializable {
	private boolean select;
	private String type;
	private String uid;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}
}
