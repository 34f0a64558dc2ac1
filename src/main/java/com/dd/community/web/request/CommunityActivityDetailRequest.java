/*
 * Serializes phone, commcode and uid into JSON for the method actyview; getMoblie returns phone
 * and getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CommunityActivityDetailRequest extends WebRequest {

	private String phone;
	private String commcode;
	/**
	 * uid has its accessors at the end of the class but is serialized like the other fields
	 * whenever it is non-null.
	 */
	private String uid;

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
		return "actyview";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
