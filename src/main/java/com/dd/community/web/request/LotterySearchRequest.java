/*
 * Requests "lotteryrulepoint" with phone, community code and user id. Gson writes the three fields
 * into the body, and the inherited hooks read the fixed method name, the phone and a count of 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class LotterySearchRequest extends WebRequest {
	private String phone;
	private String commcode;
	
	/**
	 * Sent under the key "userid"; a null value leaves the key out.
	 */
	private String userid;

	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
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
		return "lotteryrulepoint";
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
