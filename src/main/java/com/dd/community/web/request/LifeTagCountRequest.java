/*
 * Holds phone and pid for the "lifetagcount" call and serializes both to JSON with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class LifeTagCountRequest extends WebRequest {
	private String phone;
	private String pid;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "lifetagcount";
	}

	/**
	 * Returns the constant 1 whatever the field values are.
	 */
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return phone;
	}
}
