/*
 * Builds the JSON body of a "lifecomment" call from six String fields set through setters, using
 * Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class LifecommentRequest extends WebRequest {
	private String content;
	private String level;
	private String phone;
	private String pid;
	private String tags;
	private String userid;

	public void setContent(String content) {
		this.content = content;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * tags is a single String, so any grouping of several tags must already be encoded in it by
	 * the caller. Gson writes it as one JSON string.
	 */
	public void setTags(String tags) {
		this.tags = tags;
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
		return "lifecomment";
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
