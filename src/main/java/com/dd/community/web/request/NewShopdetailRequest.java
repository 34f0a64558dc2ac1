/*
 * Carries the parameters of the shopdetailType call. Callers fill the fields through the setters,
 * then getData serializes the whole object to JSON with Gson, getMethod names the call, and
 * getMoblie hands back the phone value.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NewShopdetailRequest extends WebRequest {
	private String commcode;
	private String droptime;
	private String newtime;
	private String nsortid;
	private String number;
	private String phone;
	private String sortid;
	private String storeid;
	private String type;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public void setNsortid(String nsortid) {
		this.nsortid = nsortid;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		// A fresh Gson uses field names as JSON keys and skips null fields, so any field whose
		// setter was never called is simply absent from the payload.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "shopdetailType";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		// Returns the same phone field that is also written into the JSON by getData.
		return phone;
	}
}
