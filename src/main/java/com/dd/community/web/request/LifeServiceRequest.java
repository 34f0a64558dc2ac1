/*
 * Holds the parameters for the "lifeproblem" call in eight String fields filled by setters, and
 * Gson serializes them together in getData.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class LifeServiceRequest extends WebRequest {
	private String droptime;
	private String newtime;
	private String number;
	private String phone;
	private String pid;
	private String scope;
	private String search;
	private String type;

	public void setDroptime(String droptime) {
		this.droptime = droptime;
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

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Every value is a String, so Gson emits quoted values. If only setPhone("x") and
	 * setSearch("y") were called, the declared fields yield just the phone and search keys.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "lifeproblem";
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
