/*
 * Holds one product row of an order listing. It carries the store's id, notice and name, a sub id,
 * the product's id, name, picture, price and quantity, and two refund values. Everything is a
 * String with pass-through accessors, so counts such as prodnum must be parsed by callers.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ProdlistMode implements Serializable{
	private String storeid;
	private String storesign;
	private String storename;
	private String subid;
	private String prodid;
	private String prodname;
	private String prodpic;
	private String prodprice;
	private String prodnum;
	/**
	 * The refund values are plain Strings with no link to prodnum; nothing here checks them
	 * against the quantity.
	 */
	private String refunded;
	private String refunding;

	public String getRefunded() {
		return refunded;
	}

	public void setRefunded(String refunded) {
		this.refunded = refunded;
	}

	public String getRefunding() {
		return refunding;
	}

	public void setRefunding(String refunding) {
		this.refunding = refunding;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getStoresign() {
		return storesign;
	}

	public void setStoresign(String storesign) {
		this.storesign = storesign;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getProdpic() {
		return prodpic;
	}

	public void setProdpic(String prodpic) {
		this.prodpic = prodpic;
	}

	public String getProdprice() {
		return prodprice;
	}

	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}

	public String getProdnum() {
		return prodnum;
	}

	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}

	/**
	 * Prints every field except refunded and refunding, so log lines from this method show no
	 * refund state.
	 */
	@Override
	public String toString() {
		return "ProdlistMode [storeid=" + storeid + ", storesign=" + storesign
				+ ", storename=" + storename + ", subid=" + subid
				+ ", prodid=" + prodid + ", prodname=" + prodname
				+ ", prodpic=" + prodpic + ", prodprice=" + prodprice
				+ ", prodnum=" + prodnum + "]";
	}

	
}
