/*
 * Request for the basecomm operation that carries phone and time; getData writes the set fields as
 * JSON with Gson, and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class BasecommRequest extends WebRequest {
	private String phone;
	private String time;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "basecomm";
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
