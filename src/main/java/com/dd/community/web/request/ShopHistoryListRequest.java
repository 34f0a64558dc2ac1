/*
 * Carries the "shopmylist" query: commcode, phone, newtime, updatetime, number, housecode and
 * userid. Callers set what they need; getData serializes the non-null fields with Gson and
 * getMoblie returns phone. The field set matches PropertyPayHistoryListRequest, and only the
 * method string differs.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ShopHistoryListRequest extends WebRequest{
	private String commcode;
	private String phone;
	private String newtime;
	private String updatetime;
	/**
	 * A String, so setNumber("20") reaches the JSON quoted as "number":"20", not as 20.
	 */
	private String number;
	private String housecode;
	private String userid;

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

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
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

	public String getCommcode() {
		return commcode;
	}


	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Gson also writes any non-transient instance fields inherited from WebRequest, so the output
	 * is not limited to the fields declared here.
	 */
	@Override
	public String getData() {

		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return  "shopmylist";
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
