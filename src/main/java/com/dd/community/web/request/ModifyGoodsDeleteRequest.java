/*
 * Carries commcode, phone, pid and sid for the "DelProduct" call, which Gson serializes as a JSON
 * object.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ModifyGoodsDeleteRequest extends WebRequest {
	private String commcode;
	private String phone;
	private String pid;
	private String sid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * A field left unset is null and is omitted from the JSON, since Gson does not write nulls by
	 * default.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "DelProduct";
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
