/*
 * Request for the attentionOperator operation; the setters fill five string fields that getData
 * turns into JSON with Gson, each under its own field name.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class AttentionOperatorRequest extends WebRequest {
	private String commcode;
	private String otherid;
	private String phone;
	/**
	 * Stored and sent as given; this class checks no value of type or of any other field.
	 */
	private String type;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "attentionOperator";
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
