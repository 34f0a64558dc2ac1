/*
 * Request for method "actymydetail" carrying uid, phone, commcode and housecode. getData turns the
 * object into JSON with Gson, so the field names become the keys, and getMoblie returns the phone
 * used to sign with a single hash.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * The fields are not validated, and a default Gson omits any left null.
 */
public class ApplyHistoryDetailRequest extends WebRequest {
	private String uid;//用户id
	private String phone;
	private String commcode;
	private String housecode;
	
	
	
	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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
		return "actymydetail";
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
