/*
 * Serializable holder for one product line, with its cost, product id and quantity all kept as
 * strings. Nothing here parses or multiplies them, so callers must convert the text before doing
 * any arithmetic.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class FormEntity implements Serializable {
	private String productcost;
	private String productid;
	private String productnum;
	
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getProductcost() {
		return productcost;
	}
	public void setProductcost(String productcost) {
		this.productcost = productcost;
	}
	public String getProductnum() {
		return productnum;
	}
	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}

}
