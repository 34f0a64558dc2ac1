/*
 * Holds commcode, droptime, number and phone for the "myGoodsCollect" call and serializes them
 * with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyGoodsCollectRequest extends WebRequest {
	private String commcode;
	private String droptime;
	private String number;
	private String phone;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Values that the caller set to null vanish from the JSON, exactly as if their setters had
	 * never been called.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "myGoodsCollect";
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
