/*
 * Serializes commcode, phone and postid for the "Delmynamic" operation, whose leading capital is
 * returned as written.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DelMyCircleRequest extends WebRequest {
	private String commcode;
	private String phone;
	/**
	 * postid goes into the JSON under the key postid; leaving it unset drops that key.
	 */
	private String postid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "Delmynamic";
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
