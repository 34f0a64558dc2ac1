/*
 * Sends the phone, community code, user id and condition under the "circlefindfriend" method. Gson
 * serializes the four fields as the body, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class FindFriendRequest extends WebRequest {

	private String phone;
	private String commcode;
	private String userid;
	private String condition;
	
	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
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
		// FindFriendDetailRequest returns the same call name and serializes the same four field
		// names, so the body alone does not tell the two classes apart.
		return "circlefindfriend";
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
