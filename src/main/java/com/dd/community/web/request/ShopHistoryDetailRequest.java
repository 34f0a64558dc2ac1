/*
 * Sends phone, commcode, housecode and uid under the "shopmydetail" method. getData serializes the
 * object with Gson and getMoblie reports phone. Its fields match PropertyPayHistoryDetailRequest
 * except that uid replaces userid.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ShopHistoryDetailRequest extends WebRequest{
	private String phone;
	private String commcode;
	private String housecode;
	private String uid;

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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
	 * Each call builds a fresh Gson and reads the current fields, so setters called later change
	 * only later results.
	 */
	@Override
	public String getData() {

		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {

		return  "shopmydetail";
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
