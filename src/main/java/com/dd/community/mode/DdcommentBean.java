/*
 * Serializable record of two text values and a list of ProdlistMode, all read-only. The list is
 * null unless filled by other means, so check it before iterating.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class DdcommentBean implements Serializable {
	private String orderdate;
	private String orderid;
	private ArrayList<ProdlistMode> prodlist;

	public String getOrderdate() {
		return orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public ArrayList<ProdlistMode> getProdlist() {
		return prodlist;
	}
}
