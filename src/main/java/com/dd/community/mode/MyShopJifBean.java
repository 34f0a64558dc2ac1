/*
 * Holds eleven fields: ten Strings such as orderid, orderdate, allpoint and the receive fields,
 * plus a prods list of JFGoodsBean items. State is the only field with a setter, so callers can
 * change it in place.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class MyShopJifBean implements Serializable {
	/**
	 * allpoint is text stored apart from the prods list, and nothing in this class recomputes it
	 * when that list changes.
	 */
	private String allpoint;
	private String nickname;
	private String orderdate;
	private String orderid;
	private String potname;
	private ArrayList<JFGoodsBean> prods;
	private String receiveaddr;
	private String receivename;
	private String receivephone;
	private String state;
	private String userid;

	public String getAllpoint() {
		return allpoint;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPotname() {
		return potname;
	}

	public ArrayList<JFGoodsBean> getProds() {
		return prods;
	}

	public String getReceiveaddr() {
		return receiveaddr;
	}

	public String getReceivename() {
		return receivename;
	}

	public String getReceivephone() {
		return receivephone;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserid() {
		return userid;
	}
}
