/*
 * Holds productcost, productid, productname and productnum as read-only Strings, with getters
 * only, as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ProductBean implements Serializable {
	private String productcost;
	private String productid;
	private String productname;
	private String productnum;

	public String getProductcost() {
		return productcost;
	}

	public String getProductid() {
		return productid;
	}

	public String getProductname() {
		return productname;
	}

	public String getProductnum() {
		return productnum;
	}
}
