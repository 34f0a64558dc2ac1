/*
 * Holds one product line within an order: product id, name, unit price, amount spent, quantity,
 * picture, product type, two delivery tracking values and the order subid. All values are strings
 * and nothing here derives one from another.
 */
package com.dd.community.mode;

import java.io.Serializable;

//订单内商品实体
public class MyGoodsBean implements Serializable{
	//"prodid":"商品ID",
	private String prodid;
	/**
	 * prodcost is stored as given, not computed; a price of "5" with a quantity of "3" does not
	 * fill it with "15".
	 */
	private String prodname;//"商品名",  
	private String prodprice;  //"商品单价",
	private String prodcost;//"商品所花费用",
	private String prodnum;//"商品购买数量",
	private String prodpic; //"商品图片",
	/**
	 * Uses single-digit codes ("0", "1", "2"), unlike GoodsEntity's "01"/"02", so the two type
	 * fields are not interchangeable.
	 */
	private String prodtype;//商品类别0：普通货物，1：特价，2：团购'
	/**
	 * dvyflow and dvyflowno are separate values; setting one does not set the other.
	 */
	private String dvyflow;//同城配送物流流水号',
	private String dvyflowno;//物流单号
	
	public String getProdprice() {
		return prodprice;
	}
	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}
	public String getProdtype() {
		return prodtype;
	}
	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}
	public String getDvyflow() {
		return dvyflow;
	}
	public void setDvyflow(String dvyflow) {
		this.dvyflow = dvyflow;
	}
	public String getDvyflowno() {
		return dvyflowno;
	}
	public void setDvyflowno(String dvyflowno) {
		this.dvyflowno = dvyflowno;
	}
	/**
	 * Declared among the methods, but it is an ordinary field like the others.
	 */
	private String subid;
	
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
	public String getProdcost() {
		return prodcost;
	}
	public void setProdcost(String prodcost) {
		this.prodcost = prodcost;
	}
	public String getProdnum() {
		return prodnum;
	}
	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}
	public String getProdpic() {
		return prodpic;
	}
	public void setProdpic(String prodpic) {
		this.prodpic = prodpic;
	}
}
