/*
 * Sends "lotteryintegration" with community code, phone, house code and user id, all serialized by
 * Gson as the body. The phone is also returned as the mobile value.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class LotteryintegrationRequest extends WebRequest {
	private String commcode;
	private String phone;
	/**
	 * A string like the other ids, so Gson sends it in quotes; a code of 12 goes out as "12".
	 */
	private String housecode;
	private String userid;
	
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

	public String getPhone() {
		return phone;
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
		return "lotteryintegration";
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
