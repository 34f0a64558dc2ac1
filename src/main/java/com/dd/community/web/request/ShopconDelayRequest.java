/*
 * Sends a phone and a list of Detaysubid entries under the "delayreceipt" method. getData
 * serializes both with Gson and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.mode.Detaysubid;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class ShopconDelayRequest extends WebRequest {

	private String phone;
	/**
	 * Stored by reference. A null list is omitted from the JSON and an empty one is sent as [].
	 */
	private List<Detaysubid> list;
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<Detaysubid> getList() {
		return list;
	}

	public void setList(List<Detaysubid> list) {
		this.list = list;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "delayreceipt";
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
