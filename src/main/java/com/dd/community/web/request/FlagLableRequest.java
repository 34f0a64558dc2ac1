/*
 * Requests "circlealllabel2" with only a phone and community code, which Gson serializes as the
 * body.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class FlagLableRequest extends WebRequest {

	private String phone;
	private String commcode;

	public String getPhone() {
		return phone;
	}
	

	public String getCommcode() {
		return commcode;
	}


	public void setCommcode(String commcode) {
		this.commcode = commcode;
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
		return "circlealllabel2";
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
