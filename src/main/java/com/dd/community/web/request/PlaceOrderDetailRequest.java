/*
 * Parameters for placeDateDetailList. Callers set commcode, date, phone and uid, then getData
 * serializes them via Gson and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class PlaceOrderDetailRequest extends WebRequest {
	private String commcode;
	private String date;
	private String phone;
	private String uid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	/**
	 * The date is kept as an opaque string and written to JSON unchanged; this class does no
	 * parsing or format check on it.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "placeDateDetailList";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return phone;
	}
}
