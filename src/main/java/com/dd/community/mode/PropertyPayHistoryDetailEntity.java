/*
 * Holds the detail of one past property fee payment: user, item name, order date, cost cycle and
 * amount, all as Strings. Accessors neither parse nor check them, so dates and amounts reach
 * callers exactly as received and any field may be null.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 物业缴费历史记录的详情
 * 
 *
 */
public class PropertyPayHistoryDetailEntity implements Serializable{

	// 物业用户
	private String uid;
	// 物业名称
	private String productname;
	// 日期
	private String orderdate;
	// 周期
	private String costcycle;
	// 费用
	private String costmoney;
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getOrderdate() {
		return orderdate;
	}
	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}
	public String getCostcycle() {
		return costcycle;
	}
	public void setCostcycle(String costcycle) {
		this.costcycle = costcycle;
	}
	public String getCostmoney() {
		return costmoney;
	}
	public void setCostmoney(String costmoney) {
		this.costmoney = costmoney;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
