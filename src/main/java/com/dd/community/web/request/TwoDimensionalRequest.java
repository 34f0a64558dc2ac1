/*
 * Request for myTwoDimensional carrying housecode, userid and phone. getData serializes them with
 * Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class TwoDimensionalRequest extends WebRequest {
	private String housecode;
	private String phone;
	private String userid;

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		// The JSON keys are housecode, phone and userid, each present only when non-null.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "myTwoDimensional";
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
