/*
 * Builds the payload for paying a shop order. Callers fill the order, user, community and house
 * fields and a list of ShoporderpayRequestMode items through the setters. getData then turns the
 * whole object into JSON with Gson, while the other overrides supply the fixed method name, the
 * phone as the mobile value and a count of 1.
 */
package com.dd.community.web.request;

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
	 * Serialized as a JSON array of item objects. When this is left null, Gson's default settings
	 * omit the key, while an empty list yields [].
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
		Gson gson=new Gson();
		return gson.toJson(this);
	}
	
	@Override
	public String getMethod() {
		return "shoporderpayproduct";
	}
	@Override
	public String getMoblie() {
		return this.getPhone();
	}
	@Override
	public int getCount() {
		return 1;
	}
}
