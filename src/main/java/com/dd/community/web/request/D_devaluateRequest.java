/*
 * Holds housecode, commcode, userid, newtime, number, droptime and phone as strings, and getData
 * serializes all non-null ones with Gson for the method ddcomment. getMoblie returns phone and
 * getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class D_devaluateRequest extends WebRequest {
	private String housecode;
	private String commcode;
	private String userid;
	/**
	 * newtime, number and droptime are carried as strings, so a caller passing a count such as 10
	 * must set it as "10".
	 */
	private String newtime;
	private String number;
	private String droptime;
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

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	@Override
	public String getData() {
		// A new Gson instance is made for each call, and the output reflects the field values at
		// that moment.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddcomment";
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
