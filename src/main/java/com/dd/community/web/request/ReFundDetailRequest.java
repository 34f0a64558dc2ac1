/*
 * Request for myshopsmoneydetil holding a phone and a subid, which getData serializes with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ReFundDetailRequest extends WebRequest {
	private String phone;
	private String subid;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	@Override
	public String getData() {
		// The two keys are phone and subid, each present only when it has been set.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "myshopsmoneydetil";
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
