/*
 * Collects five string fields through setters and serializes the whole object to JSON for the
 * "circlessendpriletter" operation; getMoblie hands back the same phone value that travels in the
 * body.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CirclessendpriletterRequest extends WebRequest {
	private String commcode;
	private String detail;
	private String otherid;
	private String phone;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		// Gson writes each non-null field under its own name, so any setter left uncalled drops
		// that key from the JSON.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "circlessendpriletter";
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
