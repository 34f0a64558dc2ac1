/*
 * Holds one image entry on a product detail page, together with product data: hot, offline and
 * recommended flags, purchase limit, name, price, stock and image id and name. All values are
 * strings with no parsing or checks, so callers convert and compare the text themselves. No
 * serialVersionUID is declared, so the JVM derives one from the class's shape.
 */
package com.dd.community.mode;

import java.io.Serializable;

//商品详情中的图片信息实体类
public class ImageEntityShop implements Serializable{
	
	/**
	 * The three flags use two-digit codes, "00" or "01", and must be tested with string equality.
	 */
	private String ishot;// 否热销:00:未热销 01:热销
	private String isoffline;// '下线否:00:未下线 01:下线',
	private String iscommend;// '推荐否:00:未推荐 01:推荐',
	/**
	 * Kept as text, so any limit check must parse it first.
	 */
	private String quotas;//'限购数量:默认无限购',
	private String prodname;// '商品名',
	private String potid;// 图片ID
	/**
	 * Stored as raw text; nothing here formats or parses it.
	 */
	private String price;// 图片详情描述
	/**
	 * Stock count as text, for example "5", to be parsed before comparing with a quantity.
	 */
	private String stocks;//库存
	/**
	 * Only the file name is stored; the high-resolution copy is fetched by address rules applied
	 * elsewhere.
	 */
	private String potname;// ;//商品图片的名称（如果点击图片，高清化此图片，根据地址规则在后台取）	

	public String getIshot() {
		return ishot;
	}
	public void setIshot(String ishot) {
		this.ishot = ishot;
	}
	public String getIsoffline() {
		return isoffline;
	}
	public void setIsoffline(String isoffline) {
		this.isoffline = isoffline;
	}
	public String getIscommend() {
		return iscommend;
	}
	public void setIscommend(String iscommend) {
		this.iscommend = iscommend;
	}
	public String getQuotas() {
		return quotas;
	}
	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}
	public String getProdname() {
		return prodname;
	}
	public void setProdname(String prodname) {
		this.prodname = prodname;
	}
	public String getPotid() {
		return potid;
	}
	public void setPotid(String potid) {
		this.potid = potid;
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
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}

}
