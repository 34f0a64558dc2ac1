/*
 * Serializable product detail record: id, name, original and current price, stock, sales, purchase
 * limit, picture, new/recommended/offline flags, category ids, brief text, expoint and prodtype.
 * All values are Strings, counts and 0/1 flags included, and the class only stores and returns
 * them. toString prints each of the sixteen fields for debugging.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 商城详情 对象
 * 
 */
public class ShopdetaiMode implements Serializable {
	private String prodid;// 商品id
	private String prodname;// 商品名称
	/**
	 * Both prices are text; as strings "10" sorts before "9.5", so a numeric comparison needs
	 * parsing.
	 */
	private String origprice;// 商品原价
	private String price;// 商品x现价
	/**
	 * stocks, buys and quotas are text counts, and none is checked against another here, so quotas
	 * "5" with stocks "2" is stored as given.
	 */
	private String stocks;// 库存x
	private String buys;// 销量x
	private String quotas;// 限购x
	private String prodpic;// 商品图片x
	/**
	 * Flags use "0"/"1" text per the comments; compare with equals, since == on Strings compares
	 * references.
	 */
	private String isnew;// 是否新品x（0不是，1是）
	private String iscommend;// 是否推荐x（0不是，1是）
	private String isoffline;// 是否线下(0不是，1是)
	private String sortid;// 分类
	private String brief;// 简介
	private String nsortid; // 新品分类id
	private String expoint;
	private String prodtype;

	public String getProdtype() {
		return prodtype;
	}

	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}

	public String getExpoint() {
		return expoint;
	}

	public void setExpoint(String expoint) {
		this.expoint = expoint;
	}

	public String getIsoffline() {
		return isoffline;
	}

	public void setIsoffline(String isoffline) {
		this.isoffline = isoffline;
	}

	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getNsortid() {
		return nsortid;
	}

	public void setNsortid(String nsortid) {
		this.nsortid = nsortid;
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

	public String getOrigprice() {
		return origprice;
	}

	public void setOrigprice(String origprice) {
		this.origprice = origprice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	public String getBuys() {
		return buys;
	}

	public void setBuys(String buys) {
		this.buys = buys;
	}

	public String getQuotas() {
		return quotas;
	}

	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}

	public String getProdpic() {
		return prodpic;
	}

	public void setProdpic(String prodpic) {
		this.prodpic = prodpic;
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public String getIscommend() {
		return iscommend;
	}

	public void setIscommend(String iscommend) {
		this.iscommend = iscommend;
	}

	@Override
	public String toString() {
		// Prints all sixteen fields in declaration order; null values appear as the text "null".
		return "ShopdetaiMode [prodid=" + prodid + ", prodname=" + prodname + ", origprice=" + origprice + ", price="
				+ price + ", stocks=" + stocks + ", buys=" + buys + ", quotas=" + quotas + ", prodpic=" + prodpic
				+ ", isnew=" + isnew + ", iscommend=" + iscommend + ", isoffline=" + isoffline + ", sortid=" + sortid
				+ ", brief=" + brief + ", nsortid=" + nsortid + ", expoint=" + expoint +", prodtype=" + prodtype +"]";
	}

}
