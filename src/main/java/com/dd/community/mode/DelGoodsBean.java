package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable holder of one text value, prodid, which can be set but has no getter.
 */
public class DelGoodsBean implements Serializable {
	private String prodid;

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}
}
