/*
 * Serializable record of five text values and a list of ProdlistMode, all read through getters
 * only. The list stays null unless filled by other means, so check it before iterating.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class DdobligationlistBean implements Serializable {
	private String cost;
	private String orderdate;
	private String orderid;
	private ArrayList<ProdlistMode> prodlist;
	private String productnum;
	private String state;

	public String getCost() {
		return cost;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public ArrayList<ProdlistMode> getProdlist() {
		return prodlist;
	}

	public String getProductnum() {
		return productnum;
	}

	public String getState() {
		return state;
	}
}
