/*
 * Carries housecode, commcode, userid, state, newtime, droptime, number and phone as strings and
 * serializes them with Gson for the method ddoverhanglist. The field set matches
 * DdobligationlistRequest and only the method name differs; getMoblie returns phone and getCount
 * is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdoverhangRequest extends WebRequest {
	private String housecode;
	private String commcode;
	private String userid;
	/**
	 * state, newtime, droptime and number are passed through as set, without parsing.
	 */
	private String state;
	private String newtime;
	private String droptime;
	private String number;
	private String phone;

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String getData() {
		// Only non-null fields appear in the JSON, so calling setState(null) removes the key from
		// the next body.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddoverhanglist";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
