/*
 * Holds nineteen fields: eighteen Strings such as allcost, orderid, paytime, receiveaddr,
 * refundtime, remark and status, plus a prods list of MyGoodsBean items. Every field is read-only
 * from outside, since the class declares no setters. The prods getter returns the stored list
 * itself rather than a copy.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class MyShopsBean implements Serializable {
	/**
	 * allcost is stored as text and is not derived from prods, so the two can differ.
	 */
	private String allcost;
	private String distype;
	private String dvyflow;
	private String dvyflowno;
	private String nickname;
	private String orderdate;
	private String orderid;
	/**
	 * The time fields paytime, promisedevtime, receivetime and refundtime are plain Strings; one
	 * that was never set is null, so callers must handle null.
	 */
	private String paytime;
	private String potname;
	/**
	 * Serializing this object requires each MyGoodsBean in the list to be Serializable, or
	 * writeObject throws NotSerializableException.
	 */
	private ArrayList<MyGoodsBean> prods;
	private String promisedevtime;
	private String receiveaddr;
	private String receivename;
	private String receivephone;
	private String receivetime;
	private String refundtime;
	private String remark;
	private String status;
	private String userid;

	public String getAllcost() {
		return allcost;
	}

	public String getDistype() {
		return distype;
	}

	public String getDvyflow() {
		return dvyflow;
	}

	public String getDvyflowno() {
		return dvyflowno;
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

	public String getPaytime() {
		return paytime;
	}

	public String getPotname() {
		return potname;
	}

	public ArrayList<MyGoodsBean> getProds() {
		return prods;
	}

	public String getPromisedevtime() {
		return promisedevtime;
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

	public String getReceivetime() {
		return receivetime;
	}

	public String getRefundtime() {
		return refundtime;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	public String getUserid() {
		return userid;
	}
}
