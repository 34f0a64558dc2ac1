/*
 * Sends "exchangeclose" with phone, community code, user id and exchange post id, and these four
 * fields form the Gson body.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class GoodsClosedMassageRequest extends WebRequest {
	private String phone;

	private String commcode;
	private String userid;
	/**
	 * Uses the same key as GoodsBastRequest, whose call sends it together with otherid and fid.
	 */
	private String exchangepostid;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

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

	public String getExchangepostid() {
		return exchangepostid;
	}

	public void setExchangepostid(String exchangepostid) {
		this.exchangepostid = exchangepostid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "exchangeclose";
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
