/*
 * Sends phone and commcode as JSON under the method name rlsmspwd, with getMoblie returning the
 * same phone and getCount fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CodeByMessageRequest extends WebRequest {
	private String phone;

	private String commcode;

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

	@Override
	public String getData() {
		// Null fields are dropped from the Gson output, so an unset commcode does not appear.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "rlsmspwd";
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
