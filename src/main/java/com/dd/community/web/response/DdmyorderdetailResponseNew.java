/*
 * Holds one order's header as eleven strings plus an ArrayList of DdmyorderdetailBeanNew lines,
 * each behind a plain getter and setter. Nothing is derived from another field, so totals, counts
 * and amounts are only what the caller set. toString renders every field, including the list, into
 * one line of text.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdmyorderdetailBeanNew;

import java.io.Serializable;
import java.util.ArrayList;

public class DdmyorderdetailResponseNew implements Serializable {
	private String orderid;
	private String orderdate;
	private String receivephone;
	private String receivename;
	private String receiveaddr;
	/**
	 * cost, ddmoney, ddpoint and exmoney are separate strings; nothing here checks that they are
	 * numeric or that they add up to one another.
	 */
	private String cost;
	/**
	 * productnum is not tied to list, so a value such as "3" can sit beside a list of any length.
	 */
	private String productnum;
	private String pointreward;
	private String ddmoney;
	private String ddpoint;
	private String exmoney;
	/**
	 * The list is held by the reference passed to setList, so changes the caller makes afterwards
	 * show up here and in toString output.
	 */
	private ArrayList<DdmyorderdetailBeanNew> list;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getReceivephone() {
		return receivephone;
	}

	public void setReceivephone(String receivephone) {
		this.receivephone = receivephone;
	}

	public String getReceivename() {
		return receivename;
	}

	public void setReceivename(String receivename) {
		this.receivename = receivename;
	}

	public String getReceiveaddr() {
		return receiveaddr;
	}

	public void setReceiveaddr(String receiveaddr) {
		this.receiveaddr = receiveaddr;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getProductnum() {
		return productnum;
	}

	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}

	public String getPointreward() {
		return pointreward;
	}

	public void setPointreward(String pointreward) {
		this.pointreward = pointreward;
	}

	public String getDdmoney() {
		return ddmoney;
	}

	public void setDdmoney(String ddmoney) {
		this.ddmoney = ddmoney;
	}

	public String getDdpoint() {
		return ddpoint;
	}

	public void setDdpoint(String ddpoint) {
		this.ddpoint = ddpoint;
	}

	public String getExmoney() {
		return exmoney;
	}

	public void setExmoney(String exmoney) {
		this.exmoney = exmoney;
	}

	public ArrayList<DdmyorderdetailBeanNew> getList() {
		return list;
	}

	public void setList(ArrayList<DdmyorderdetailBeanNew> list) {
		this.list = list;
	}

	/**
	 * Fields are concatenated in declaration order; a null field prints as "null" and the list
	 * prints through ArrayList.toString, which calls each element's toString, e.g. orderid "A1"
	 * with an empty list gives "DdmyorderdetailResponseNew [orderid=A1, orderdate=null, ...,
	 * list=[]]".
	 */
	@Override
	public String toString() {
		return "DdmyorderdetailResponseNew [orderid=" + orderid + ", orderdate=" + orderdate + ", receivephone="
				+ receivephone + ", receivename=" + receivename + ", receiveaddr=" + receiveaddr + ", cost=" + cost
				+ ", productnum=" + productnum + ", pointreward=" + pointreward + ", ddmoney=" + ddmoney + ", ddpoint="
				+ ddpoint + ", exmoney=" + exmoney + ", list=" + list + "]";
	}

}
