/*
 * Represents one product line within an order: product id, image url, name, price, cash amount,
 * quantity, the store it belongs to and a promised delivery time. OrderParentMode groups these per
 * store through its list. All values are Strings, so price and quantity arithmetic falls to
 * callers, and toString prints each field for logging.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class OrderChildMode implements Serializable {
	private static final long serialVersionUID = 1L;
	private String prodid;
	private String produrl;
	private String prodname;
	private String prodprice;
	private String prodcash;
	private String prodnum;
	/**
	 * Repeats the store id also held by the enclosing OrderParentMode; nothing here checks that
	 * the two match.
	 */
	private String storeid;
	private String storename;
	private String promisedevtime;
	public String getPromisedevtime() {
		return promisedevtime;
	}

	public void setPromisedevtime(String promisedevtime) {
		this.promisedevtime = promisedevtime;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getProdurl() {
		return produrl;
	}

	public void setProdurl(String produrl) {
		this.produrl = produrl;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getProdprice() {
		return prodprice;
	}

	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}

	public String getProdcash() {
		return prodcash;
	}

	public void setProdcash(String prodcash) {
		this.prodcash = prodcash;
	}

	public String getProdnum() {
		return prodnum;
	}

	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}

	/**
	 * Null fields appear as the text null rather than causing an error.
	 */
	@Override
	public String toString() {
		return "OrderChildMode [prodid=" + prodid + ", produrl=" + produrl
				+ ", prodname=" + prodname + ", prodprice=" + prodprice
				+ ", prodcash=" + prodcash + ", prodnum=" + prodnum
				+ ", storeid=" + storeid + ", storename=" + storename
				+ ", promisedevtime=" + promisedevtime + "]";
	}

	
	
}
