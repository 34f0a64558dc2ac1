/*
 * Requests "mycirclelist2" for a user in a community. It carries the strings newtime, droptime,
 * updatetime and number along with the phone and community code, and getData serializes all seven
 * fields with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyBbsListRequest extends WebRequest {
	private String phone;
	private String commcode;
	private String userid;
	private String newtime;
	private String droptime;
	/**
	 * Sent under "updatetime". Compare MyCartRequest, whose similar field is spelled "updatatime"
	 * and goes out under that key.
	 */
	private String updatetime;



	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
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

	/**
	 * Declared after its own accessors, near the end of the class. Gson still includes it, so
	 * moving it changes nothing in the JSON keys.
	 */
	private String number;

	
	public String getPhone() {
		return phone;
	}

	
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "mycirclelist2";
	}


	@Override
	public int getCount() {
		return 1;
	}


	@Override
	public String getMoblie() {
		return getPhone();
	}

}
