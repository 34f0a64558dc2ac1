/*
 * Request for method "exchangepostdetail" carrying phone, commcode and exchangeid. Gson serializes
 * the object into RECDATA, so the field names are the JSON keys, and the phone signs the request
 * with a single hash.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class BarterDetailsRequest extends WebRequest{

	private String phone;
	private String commcode;
	private String exchangeid;
	
	
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getExchangeid() {
		return exchangeid;
	}
	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
	}
	public String getPhone() {
		return phone;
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
		return "exchangepostdetail";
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
