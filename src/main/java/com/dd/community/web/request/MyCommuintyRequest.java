/*
 * Holds commcode, phone and userid and emits them as JSON through Gson for the "myCommuintyList"
 * call.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyCommuintyRequest extends WebRequest {
	private String commcode;
	private String phone;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "myCommuintyList";
	}

	/**
	 * Returns the fixed value 1 for every instance, independent of the fields.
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
