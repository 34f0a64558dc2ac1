/*
 * Collects the fields of an "IntegraMallPay" call, including a list of item beans, and renders
 * them as one JSON object through Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

public class IntegraMallGoodPayRequest extends WebRequest {
	private String commcode;
	private String housecode;
	private String iscart;
	/**
	 * Gson serializes this as a JSON array and converts each element in turn. A null list is left
	 * out entirely.
	 */
	private ArrayList<IntegraMallGoodPayBean> list;
	private String phone;
	private String receivename;
	private String receivephone;
	private String tolnum;
	private String tolpoint;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public void setIscart(String iscart) {
		this.iscart = iscart;
	}

	/**
	 * Stores the caller's list by reference, so items added or removed before getData runs show up
	 * in the JSON.
	 */
	public void setList(ArrayList<IntegraMallGoodPayBean> list) {
		this.list = list;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setReceivename(String receivename) {
		this.receivename = receivename;
	}

	public void setReceivephone(String receivephone) {
		this.receivephone = receivephone;
	}

	public void setTolnum(String tolnum) {
		this.tolnum = tolnum;
	}

	public void setTolpoint(String tolpoint) {
		this.tolpoint = tolpoint;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "IntegraMallPay";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return phone;
	}
}
