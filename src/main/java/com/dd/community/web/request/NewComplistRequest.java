/*
 * Holds seven String parameters for the "complistlist" call, including a search string, and Gson
 * serializes them as one JSON object.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NewComplistRequest extends WebRequest {
	private String commcode;
	private String newtime;
	private String number;
	private String phone;
	/**
	 * search is sent verbatim. No trimming happens here, and the only escaping is what Gson
	 * applies to JSON strings.
	 */
	private String search;
	private String type;
	private String updatetime;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Reads the fields at call time, so getData reflects the latest setter calls.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "complistlist";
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
