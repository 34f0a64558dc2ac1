package com.dd.community.mode;

import java.io.Serializable;

public class NsortMode implements Serializable {
	private String nid;
	private String select;

	public String getNid() {
		return nid;
	}

	public void setSelect(String select) {
		this.select = select;
	}
}
