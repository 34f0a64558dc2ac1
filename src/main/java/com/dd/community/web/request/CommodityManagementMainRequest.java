/*
 * Holds userid, commcode, storeid, newtime, droptime, number and phone as strings, and getData
 * serializes them with Gson for the method prodmanage. getMoblie reads back phone and getCount is
 * fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CommodityManagementMainRequest extends WebRequest {

	private String userid;// 用户id
	private String commcode;
	private String storeid;
	/**
	 * newtime, droptime and number are plain strings passed through unchanged; nothing here checks
	 * their format.
	 */
	private String newtime;
	private String droptime;
	private String number;
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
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

	@Override
	public String getData() {
		// Only non-null fields reach the JSON, while an empty string is still written as an empty
		// value.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "prodmanage";
	}

	@Override
	public String getMoblie() {
		return this.getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
