/*
 * Holds one product line of an order detail: product number, name, spec, price, state, quantity
 * and picture, all as strings with plain accessors.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * dd 商城我的订单详情的Bean
 */
public class DdmyorderdetailBean implements Serializable {

	/**
	 * A fixed serialization id keeps saved detail lines readable after compatible field changes.
	 */
	private static final long serialVersionUID = 8895495110623146697L;
	/**
	 * productid and prodnum both note PROD_NUM, yet they are separate fields, so setting one does
	 * not update the other.
	 */
	private String productid;//商品编号	PROD_NUM
	private String productname;//商品名称	 PROD_NAME
	private String productnorms;//商品规格	STAND
	/**
	 * Price is text; parse it before summing lines, for example "9.90" plus "1.10".
	 */
	private String productcost;//商品价格	AMOUNTS
	/**
	 * Has no inline label; it is stored as received and has no code set here.
	 */
	private String prodstate;
	private String prodnum;//	PROD_NUM
	private String prodpic;//	PROD_PIC
	
	
	
	
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getProductnorms() {
		return productnorms;
	}
	public void setProductnorms(String productnorms) {
		this.productnorms = productnorms;
	}
	public String getProductcost() {
		return productcost;
	}
	public void setProductcost(String productcost) {
		this.productcost = productcost;
	}
	public String getProdstate() {
		return prodstate;
	}
	public void setProdstate(String prodstate) {
		this.prodstate = prodstate;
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
