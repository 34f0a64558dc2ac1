/*
 * Wraps a single phone number as a Gson-serialized request under method name "systemnumber". The
 * same phone is returned as the mobile value, with a count of 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class SystemnumberRequest extends WebRequest {
	private String phone;
	
	

	public String getPhone() {
		return phone;
	}



	public void setPhone(String phone) {
		this.phone = phone;
	}



	@Override
	public String getData() {
		Gson gson=new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		
		return "systemnumber";
	}

	@Override
	public String getMoblie() {
		return this.getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
