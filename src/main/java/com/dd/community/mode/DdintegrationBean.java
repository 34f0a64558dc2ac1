package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable record of six text values, cost, money, orderdate, orderid, ordername and state,
 * exposed through getters only. With no setters, each stays null until filled by other means such
 * as deserialization.
 */
public class DdintegrationBean implements Serializable {
	private String cost;
	private String money;
	private String orderdate;
	private String orderid;
	private String ordername;
	private String state;

	public String getCost() {
		return cost;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getState() {
		return state;
	}
}
