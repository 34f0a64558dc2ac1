/*
 * Bundles commcode, phone, userid and a list of ShopconfirmreceiptBean items for the
 * "shopconfirmreceipt" method. getData serializes them with Gson and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ShopconfirmreceiptBean;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class ShopconfirmreceiptRequest extends WebRequest {

	private String commcode;
	private String phone;
	private String userid;
	/**
	 * Kept by reference, so changes the caller makes to this list before getData show up in the
	 * JSON. Each bean becomes one JSON object in the array.
	 */
	private List<ShopconfirmreceiptBean> list;
	
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<ShopconfirmreceiptBean> getList() {
		return list;
	}

	public void setList(List<ShopconfirmreceiptBean> list) {
		this.list = list;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "shopconfirmreceipt";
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
