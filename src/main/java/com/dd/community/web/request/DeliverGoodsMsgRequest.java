/*
 * Builds the "confirmorder" call from a phone, community code, code, order number and a list of
 * order ids. Callers fill the fields through the setters. The WebRequest hooks then read getData
 * for the JSON body, getMethod for the call name and getMoblie for the phone.
 */
package com.dd.community.web.request;

import com.dd.community.mode.OrderIDBean;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DeliverGoodsMsgRequest extends WebRequest {
	private String phone;
	private String commcode;
	private String code;
	private String ordernum;
	/**
	 * Gson writes this as a JSON array of OrderIDBean objects. An empty list becomes [], while a
	 * null list is left out of the body.
	 */
	private ArrayList<OrderIDBean> idlist;
	
	public ArrayList<OrderIDBean> getIdlist() {
		return idlist;
	}

	public void setIdlist(ArrayList<OrderIDBean> idlist) {
		this.idlist = idlist;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	
	@Override
	public String getData() {
		// Gson reflects over this object's non-static, non-transient fields, so any field added
		// here becomes a JSON key with the field's name.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "confirmorder";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
