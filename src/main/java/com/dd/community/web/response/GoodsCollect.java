/*
 * Holds one goods entry as plain string fields, with a getter and setter for each, and serves as
 * the element type of the list in MyGoodsCollectResponse. Nothing is validated or converted.
 * Numeric-looking values such as price, stocks, points and buys stay strings, so whoever reads
 * them must parse them and handle null or non-numeric text.
 */
package com.dd.community.web.response;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so Java serialization derives one
 * from the class shape, and adding or removing a field changes it.
 */
public class GoodsCollect implements  Serializable {
	private String uid;
	private String prodname;
	private String stocks;
	private String price;
	private String points;
	private String buys;
	private String origprice;
	private String brief;
	private String iscommend;
	private String ishot;
	private String prodtype;
	private String pic;
	/**
	 * Kept as a string like the other fields; its setter stores whatever is passed in, including
	 * null.
	 */
	private String quotas;//是否可以再次兑换

	
	
	public String getQuotas() {
		return quotas;
	}

	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getBuys() {
		return buys;
	}

	public void setBuys(String buys) {
		this.buys = buys;
	}

	public String getOrigprice() {
		return origprice;
	}

	public void setOrigprice(String origprice) {
		this.origprice = origprice;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getIscommend() {
		return iscommend;
	}

	public void setIscommend(String iscommend) {
		this.iscommend = iscommend;
	}

	public String getIshot() {
		return ishot;
	}

	public void setIshot(String ishot) {
		this.ishot = ishot;
	}

	public String getProdtype() {
		return prodtype;
	}

	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
	

}
