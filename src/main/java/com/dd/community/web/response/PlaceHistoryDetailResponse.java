/*
 * Carries one history record's header fields, commcode, housecode, uid, productname, orderdate,
 * costcycle and costmoney, plus a list of PlaceHistoryDetailEntity rows, all read and written
 * through plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PlaceHistoryDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceHistoryDetailResponse implements Serializable {
	private String commcode;
	private String housecode;
	private String uid;
	private String productname;
	private String orderdate;
	private String costcycle;
	/**
	 * costcycle and costmoney are strings, so any period or amount arithmetic must parse them
	 * first and handle null.
	 */
	private String costmoney;
	private ArrayList<PlaceHistoryDetailEntity> list;

	public ArrayList<PlaceHistoryDetailEntity> getList() {
		return list;
	}

	/**
	 * Stores the list reference passed in, without copying, so later changes to it show through
	 * getList.
	 */
	public void setList(ArrayList<PlaceHistoryDetailEntity> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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
}
