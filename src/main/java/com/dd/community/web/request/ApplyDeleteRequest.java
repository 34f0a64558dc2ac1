/*
 * Request for method "myactivitydel" carrying uid, phone and commcode. Gson serializes the object
 * into RECDATA, so the field names are the JSON keys, and the phone signs the request with a
 * single hash.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ApplyDeleteRequest extends WebRequest {
	private String uid;
	private String phone;
	private String commcode;
	
	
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
		return "myactivitydel";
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
