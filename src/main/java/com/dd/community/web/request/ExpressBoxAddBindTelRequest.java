/*
 * Sends expressphone and validationcode together with phone and userid as JSON for the
 * "expressBoxAddBindTellist" operation.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ExpressBoxAddBindTelRequest extends WebRequest {
	/**
	 * expressphone is a second phone value sent under its own key; getMoblie returns phone, not
	 * this one.
	 */
	private String expressphone;
	private String phone;
	private String userid;
	private String validationcode;

	public void setExpressphone(String expressphone) {
		this.expressphone = expressphone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setValidationcode(String validationcode) {
		this.validationcode = validationcode;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		// Gson omits whichever of the four fields is still null.
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "expressBoxAddBindTellist";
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
