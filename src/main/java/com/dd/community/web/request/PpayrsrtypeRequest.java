/*
 * Carries phone, commcode and housecode for the "ppayrsrtype" method. getData turns the whole
 * object into JSON with Gson, and getMoblie hands back the same phone that is serialized.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class PpayrsrtypeRequest extends WebRequest{
	private String phone;
	private String commcode;
	private String housecode;
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	/**
	 * Gson writes each non-null field under its own field name, so an unset housecode is left out
	 * rather than sent as null.
	 */
	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ppayrsrtype";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
