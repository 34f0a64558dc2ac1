/*
 * Sends phone and sid to the "ddmycreditsdetail" method as a JSON object built by Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyCreditsdetailRequset extends WebRequest {
	private String phone;
	private String sid;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * If sid is never set, the JSON from the declared fields holds only phone.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddmycreditsdetail";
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
