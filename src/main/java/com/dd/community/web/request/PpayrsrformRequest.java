/*
 * Request for ppayrsrform with commcode, housecode and phone. getData emits them as JSON keyed by
 * field name.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class PpayrsrformRequest extends WebRequest {
	private String commcode;
	private String housecode;
	private String phone;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		// Gson's default settings skip null fields, so only the setters that were actually called
		// contribute keys.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ppayrsrform";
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
