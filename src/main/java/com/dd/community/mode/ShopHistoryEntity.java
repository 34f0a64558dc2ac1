/*
 * Holds one shop order record. Every field, amounts and time included, is a string, and the class
 * has getters only, so this code never sets any value. It is Serializable.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ShopHistoryEntity implements Serializable {
	/**
	 * The cost, money and points values are text, so they must be parsed (for example through
	 * Arith) before any arithmetic.
	 */
	private String cost;
	private String integration;
	private String money;
	private String orderid;
	private String ordername;
	private String ordernum;
	private String ordertime;
	private String points;
	private String status;
	private String uid;

	public String getCost() {
		return cost;
	}

	public String getIntegration() {
		return integration;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public String getPoints() {
		return points;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}
}
