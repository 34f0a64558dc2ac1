/*
 * Holds thirteen read-only Strings, among them amount, orderid, prodid, prodname, prodnum,
 * prodprice, refundid and state, exposed through getters only. Unlike MyShopsBean, it carries a
 * single product's fields directly rather than a list.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MyShopMoneyBean implements Serializable {
	/**
	 * amount and prodprice are separate texts, and nothing in this class ties amount to prodprice
	 * or prodnum, so the values can differ.
	 */
	private String amount;
	private String nickname;
	private String orderdate;
	private String orderid;
	private String potname;
	private String prodid;
	private String prodname;
	private String prodnum;
	private String prodpic;
	private String prodprice;
	private String refundid;
	private String state;
	private String userid;

	public String getAmount() {
		return amount;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPotname() {
		return potname;
	}

	public String getProdid() {
		return prodid;
	}

	public String getProdname() {
		return prodname;
	}

	public String getProdnum() {
		return prodnum;
	}

	public String getProdpic() {
		return prodpic;
	}

	public String getProdprice() {
		return prodprice;
	}

	public String getRefundid() {
		return refundid;
	}

	public String getState() {
		return state;
	}

	public String getUserid() {
		return userid;
	}
}
