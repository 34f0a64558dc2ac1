/*
 * Holds prodname, price, points and num as read-only Strings; price and points are separate
 * values, and neither is derived from the other.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ShopHistoryDetailEntity implements Serializable {
	private String prodname;
	private String price;
	private String points;
	private String num;

	public String getProdname() {
		return prodname;
	}

	public String getPrice() {
		return price;
	}

	public String getPoints() {
		return points;
	}

	public String getNum() {
		return num;
	}
}
