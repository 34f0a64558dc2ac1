/*
 * Requests "cartlist" with phone, community code and updatatime, which Gson writes into the JSON
 * body. getMoblie supplies the phone and getCount supplies 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyCartRequest extends WebRequest {

	private String phone;
	private String commcode;
	/**
	 * The key sent is "updatatime" exactly as spelled here, so renaming the field changes what the
	 * server receives.
	 */
	private String updatatime;

	public String getUpdatatime() {
		return updatatime;
	}

	public void setUpdatatime(String updatatime) {
		this.updatatime = updatatime;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getPhone() {
		return phone;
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
		return "cartlist";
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
