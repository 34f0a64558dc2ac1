/*
 * Sends phone, commcode, housecode and userid under the "ppaymydetail" method. getData serializes
 * the object with Gson and getMoblie reports phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class PropertyPayHistoryDetailRequest extends WebRequest{
	private String phone;
	private String commcode;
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
	 * A new Gson is built on each call, so getData keeps no shared state and reflects the object's
	 * current field values. Setting housecode after a call changes only the next result.
	 */
	@Override
	public String getData() {

		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {

		return  "ppaymydetail";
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
