/*
 * Holds userid, commcode, housecode, state, newtime, droptime, number and phone as strings and
 * turns them into one JSON object for the method ddobligationlist. It has the same field set as
 * DdoverhangRequest but names a different method; getMoblie returns phone and getCount is fixed at
 * 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdobligationlistRequest extends WebRequest {
	private String userid;
	private String commcode;
	private String housecode;
	/**
	 * state is sent as whatever string the caller sets, and no allowed values are checked here.
	 */
	private String state;
	private String newtime;
	private String droptime;
	private String number;
	private String phone;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		// Gson leaves out null fields, so an unset state produces no state key.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddobligationlist";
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
