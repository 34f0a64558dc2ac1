/*
 * Holds phone, community code, condition and user id for the "circlefindfriend" call. The
 * WebRequest hooks turn it into a Gson JSON body, a fixed method name and the phone as the mobile
 * value.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class FindFriendDetailRequest extends WebRequest {
	private String phone;
	private String commcode;
	private String condition;
	
	
	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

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

	/**
	 * Declared below the accessors but still an instance field, so Gson writes it into the body
	 * like the others.
	 */
	private String userid;

	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "circlefindfriend";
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
