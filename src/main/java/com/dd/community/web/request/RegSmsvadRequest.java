/*
 * Request for regsmsvad bundling phone, password and validcode. getData serializes all three with
 * Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class RegSmsvadRequest extends WebRequest {
	private String password;
	private String phone;
	private String validcode;

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}

	@Override
	public String getData() {
		// The password goes into the JSON exactly as given; this class does not hash or alter it.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "regsmsvad";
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
