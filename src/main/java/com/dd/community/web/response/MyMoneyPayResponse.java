/*
 * Bundles four summary strings (totalmoney, totalpercent, notpaynum and pastnotpaynum) with an
 * ArrayList of MyMoneyPayBean. The summaries are set separately and never computed from the list.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyMoneyPayBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物业缴费
 *
 */
public class MyMoneyPayResponse implements Serializable {
	private String  totalmoney;
	/**
	 * A string, so a value like 75.5 must be parsed before use, and nothing here limits it to the
	 * range 0 to 100.
	 */
	private String totalpercent;
	private String notpaynum;
	private String pastnotpaynum;
	public String getTotalmoney() {
		return totalmoney;
	}
	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}
	public String getTotalpercent() {
		return totalpercent;
	}
	public void setTotalpercent(String totalpercent) {
		this.totalpercent = totalpercent;
	}
	public String getNotpaynum() {
		return notpaynum;
	}
	public void setNotpaynum(String notpaynum) {
		this.notpaynum = notpaynum;
	}
	public String getPastnotpaynum() {
		return pastnotpaynum;
	}
	public void setPastnotpaynum(String pastnotpaynum) {
		this.pastnotpaynum = pastnotpaynum;
	}
	public ArrayList<MyMoneyPayBean> getList() {
		return list;
	}
	public void setList(ArrayList<MyMoneyPayBean> list) {
		this.list = list;
	}
	/**
	 * Declared after the accessors that use it; field order in Java does not affect them.
	 */
	private ArrayList<MyMoneyPayBean> list;
}
