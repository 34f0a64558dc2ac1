/*
 * Gathers phone, community code, user id, exchange post id, otherid and fid for the
 * "exchangechoose" call. Setters fill the fields and getData serializes them with Gson. The other
 * overrides supply the fixed method name, the phone as the mobile value and a count of 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class GoodsBastRequest extends WebRequest {

	private String phone;

	private String commcode;
	private String userid;
	private String exchangepostid;
	private String otherid;
	private String fid;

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

	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}
	
	

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "exchangechoose";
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
