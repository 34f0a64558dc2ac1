/*
 * Asks for details of several users at once under method name "phonesformuchuserinfo". getData
 * serializes userids and the single userid, along with phone and commcode, with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class UserInfoMuchRequest extends WebRequest {
	/**
	 * Kept as one plain string, so any grouping of several ids must already be encoded by the
	 * caller. Nothing here splits or checks it.
	 */
	private String userids;
	private String phone;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	private String userid;
	private String commcode;

	public String getUserids() {
		return userids;
	}

	public void setUserids(String userids) {
		this.userids = userids;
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

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "phonesformuchuserinfo";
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
