/*
 * Holds droptime, number, phone, pid and search for the "lifeowen" call and serializes them with
 * Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyOwnerRequest extends WebRequest {
	private String droptime;
	private String number;
	private String phone;
	private String pid;
	private String search;

	public void setDroptime(String droptime) {
		this.droptime = droptime;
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

	public void setSearch(String search) {
		this.search = search;
	}

	/**
	 * Every field that was set is written as a JSON string under its field name, and unset fields
	 * are omitted.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "lifeowen";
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
