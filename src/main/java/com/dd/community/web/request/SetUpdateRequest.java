/*
 * Carries phone, commcode, clientid and version for the "setsystemupdate" method. getData
 * serializes them with Gson and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class SetUpdateRequest extends WebRequest{
	private String phone;
	private String commcode;
	private String clientid;
	/**
	 * version is a String passed through exactly as set. Nothing here compares or parses it, and a
	 * null version is omitted from the JSON.
	 */
	private String version;
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		
		return  "setsystemupdate";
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
