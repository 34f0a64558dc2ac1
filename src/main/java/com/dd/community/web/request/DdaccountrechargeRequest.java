/*
 * Sends userid, phone, rechargecard and rechargeactivation as a JSON object under the method name
 * ddaccountrecharge, with getMoblie returning phone and getCount fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdaccountrechargeRequest extends WebRequest {
	private String userid;
	private String phone;
	/**
	 * Unlike the other requests here, this one has no commcode field, so the JSON carries no such
	 * key.
	 */
	private String rechargecard;
	private String rechargeactivation;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}



	public String getRechargecard() {
		return rechargecard;
	}

	public void setRechargecard(String rechargecard) {
		this.rechargecard = rechargecard;
	}

	public String getRechargeactivation() {
		return rechargeactivation;
	}

	public void setRechargeactivation(String rechargeactivation) {
		this.rechargeactivation = rechargeactivation;
	}

	@Override
	public String getData() {
		  // The rechargecard and rechargeactivation strings are written as given, with no trimming
		  // or checks.
		  Gson gson = new Gson();
		    return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddaccountrecharge";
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
