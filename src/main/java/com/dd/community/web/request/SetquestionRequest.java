/*
 * Request for setquestion bundling the detail text with clienttype, osversion, resolution and
 * version, plus commcode and phone. getData serializes all of them with Gson, and getMoblie
 * returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class SetquestionRequest extends WebRequest {
	private String clienttype;
	private String commcode;
	private String detail;
	private String osversion;
	private String phone;
	private String resolution;
	private String version;

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getData() {
		// Every field is a String, so values such as version or resolution are sent as JSON
		// strings, and any field left unset is omitted.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "setquestion";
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
