/*
 * Request that pays a shop order through the finance channel. It carries the order id, phone,
 * community and house codes, user id and a list of ShoporderpayRequestMode items. getData writes
 * the whole object to JSON with Gson, getMethod names the call shoporderbyfinance, and getMoblie
 * hands the phone field back to the WebRequest base.
 */
package com.dd.community.communityFinance.request;

import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class ShoporderpayproductRequest extends WebRequest {
	private String orderid;
	private String phone;
	private String commcode;
	private String housecode;
	private String userid;
	/**
	 * Serialized as a JSON array of its items; a null list is omitted from the JSON entirely.
	 */
	private List<ShoporderpayRequestMode> list;
	
	
	
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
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
	public String getHousecode() {
		return housecode;
	}
	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public List<ShoporderpayRequestMode> getList() {
		return list;
	}
	public void setList(List<ShoporderpayRequestMode> list) {
		this.list = list;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		// Gson omits null fields by default, so any setter left uncalled drops that key from the
		// payload.
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return  "shoporderbyfinance";
	}
	

	@Override
	public String getMoblie() {
		// Returns the same value as getPhone, so the mobile number and the phone field always stay
		// identical.
		return getPhone();
	}
	@Override
	public int getCount() {
		return 1;
	}



}
