/*
 * Write-only request holder: product id and quantity are set as strings, and the class has no
 * getters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ShoporderpayRequestMode implements Serializable {
	private String productid;
	private String productnum;

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}
}
