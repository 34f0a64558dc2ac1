/*
 * Builds the JSON body of a "compappraise" call from nine String fields, including attitude,
 * efficiency and quality, using Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NewCompappraiseRequest extends WebRequest {
	private String assignnumber;
	/**
	 * attitude, efficiency and quality are Strings, so any score passed in is written as a quoted
	 * value, for example "attitude":"5".
	 */
	private String attitude;
	private String commcode;
	private String content;
	private String efficiency;
	private String phone;
	private String quality;
	private String regid;
	private String userid;

	public void setAssignnumber(String assignnumber) {
		this.assignnumber = assignnumber;
	}

	public void setAttitude(String attitude) {
		this.attitude = attitude;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEfficiency(String efficiency) {
		this.efficiency = efficiency;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Every field that was set is emitted under its own name, and unset fields are omitted because
	 * Gson skips nulls by default.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "compappraise";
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
