/*
 * Wraps a single phone for the "rlregsms" method. getData serializes it with Gson, so setting
 * phone to "123" yields "phone":"123" as this class's only key.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class RegsmsRequest extends WebRequest{
	private String phone;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	public String getPhone() {
		
		return phone;
	}

	@Override
	public String getMethod() {
		
		return "rlregsms";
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
