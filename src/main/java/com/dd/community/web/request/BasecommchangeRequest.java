/*
 * Request for the basecommchange operation; getData serializes the set fields to JSON with Gson,
 * so the password goes into the body exactly as it was passed to setPassword, untransformed by
 * this class.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class BasecommchangeRequest extends WebRequest {
	private String commcode;
	private String password;
	private String phone;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "basecommchange";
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
