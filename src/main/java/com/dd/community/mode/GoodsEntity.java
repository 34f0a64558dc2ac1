/*
 * Holds one product as shown in a listing: its type, id, name, prices, sales and stock counts,
 * purchase limit, recommended and hot flags, exchangeable points and main image name. Every value
 * is a string, and nothing here converts or checks it, so price math, stock checks and flag tests
 * all rest on the caller. No serialVersionUID is declared, so the JVM derives one from the class's
 * shape.
 */
package com.dd.community.mode;

import java.io.Serializable;

//商品  实体类
public class GoodsEntity implements Serializable{
	
	/**
	 * Uses two-digit codes ("01", "02"), unlike the single-digit prodtype in MyGoodsBean, so the
	 * two must not be compared directly.
	 */
	private String prodtype;//--商品类别,01:特价 02:团购
	private String prodid;//-- 商品编号(唯一编号)
	private String prodname ;//-- 商品名称 
	/**
	 * Both prices are text; to show a discount a caller must parse them first, for example "20.00"
	 * and "15.00" giving 5.00.
	 */
	private String origprice;// -- 商品原价
	private String curtprice;//-- 当前单价
	/**
	 * buys, stocks and quotas are text counts; a stock check such as 3 wanted against "2" in stock
	 * needs parsing first.
	 */
	private String buys;//-- 已被购买多少个
	private String stocks;//-- 库存数量
	private String quotas;//-- 限购数量：默认无限购
	/**
	 * Both flags use two-digit codes, "00" or "01", compared as strings.
	 */
	private String iscommend;//'推荐否00:未推荐,01:已推荐',
	private String ishot;//'热销否:00未热销,01:热销',
	/**
	 * Kept as text with no range check; callers parse it before using it as points.
	 */
	private String expoint;//可抵换积分
    /**
     * Holds only the image file name; the full address is built elsewhere.
     */
    private String potname;//--商品主图(该图数据在这取,图的地址在服务器后台取);
    
    
	public String getExpoint() {
		return expoint;
	}
	public void setExpoint(String expoint) {
		this.expoint = expoint;
	}
	public String getProdtype() {
		return prodtype;
	}
	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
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
	public String getCurtprice() {
		return curtprice;
	}
	public void setCurtprice(String curtprice) {
		this.curtprice = curtprice;
	}
	public String getBuys() {
		return buys;
	}
	public void setBuys(String buys) {
		this.buys = buys;
	}
	public String getStocks() {
		return stocks;
	}
	public void setStocks(String stocks) {
		this.stocks = stocks;
	}
	public String getQuotas() {
		return quotas;
	}
	public void setQuotas(String quotas) {
		this.quotas = quotas;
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
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}
	
	
	
}
