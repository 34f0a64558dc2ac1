/*
 * Carries the user's phone and an express phone number for the "expressphonesms" call, and
 * serializes both fields with Gson as the request body.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ExpressRegsmsRequest extends WebRequest {


	private String phone;
	private String expressphone;

	public String getExpressphone() {
		return expressphone;
	}
	public void setExpressphone(String expressphone) {
		this.expressphone = expressphone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	public String getPhone() {
		return phone;
	}
	@Override
	public String getMethod() {
		return "expressphonesms";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

}
