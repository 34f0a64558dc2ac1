/*
 * Serializable line of a payment order holding product id, product cost and product quantity, all
 * as text.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 支付/消费 的订单详情 对象
 * 
 */
public class ShoporderpayBean implements Serializable {
	/**
	 * Fixed serialization version; altering it breaks deserialization of instances written with
	 * the old value.
	 */
	private static final long serialVersionUID = 8672301978697268209L;
	// 商品id
	private String productid;
	// 商品成本
	private String productcost;
	// 商品数量
	private String productnum;

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getProductcost() {
		return productcost;
	}

	public void setProductcost(String productcost) {
		this.productcost = productcost;
	}

	public String getProductnum() {
		return productnum;
	}

	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}

}
