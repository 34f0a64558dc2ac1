/*
 * Requests a circle user's detail under method name "circleuserdetail", carrying userid, otherid,
 * phone and commcode. getData emits all four as Gson JSON, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class UserInfoRequest extends WebRequest {
	/**
	 * Sent as its own key next to userid. The class never compares the two, so both may hold the
	 * same value.
	 */
	private String otherid;

	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	private String userid;
	private String phone ;
	private String commcode;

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
		Gson gson=new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "circleuserdetail";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return this.getPhone();
	}

}
