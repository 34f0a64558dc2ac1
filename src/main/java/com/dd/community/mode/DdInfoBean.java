/*
 * Serializable record of fourteen text values. cost, integration, money, orderdate, orderid,
 * ordername, ordertype and procstate have setters. dvyflow, dvyflowno, prodcash, prodnum, prodpic
 * and subid have getters only and stay null unless filled by other means such as deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization computes one from the members, so any
 * change to the field set makes older serialized copies unreadable.
 */
public class DdInfoBean implements Serializable {
	private String cost;
	private String dvyflow;
	private String dvyflowno;
	private String integration;
	private String money;
	private String orderdate;
	private String orderid;
	private String ordername;
	private String ordertype;
	private String procstate;
	private String prodcash;
	private String prodnum;
	private String prodpic;
	private String subid;

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getDvyflow() {
		return dvyflow;
	}

	public String getDvyflowno() {
		return dvyflowno;
	}

	public String getIntegration() {
		return integration;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrdername() {
		return ordername;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getProcstate() {
		return procstate;
	}

	public void setProcstate(String procstate) {
		this.procstate = procstate;
	}

	public String getProdcash() {
		return prodcash;
	}

	public String getProdnum() {
		return prodnum;
	}

	public String getProdpic() {
		return prodpic;
	}

	public String getSubid() {
		return subid;
	}
}
