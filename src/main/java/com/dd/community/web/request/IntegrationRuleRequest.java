/*
 * Asks for "ddintegrationrule" with phone, community code and rule type. Gson serializes the three
 * fields as the body, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class IntegrationRuleRequest extends WebRequest {

	private String phone;
	private String commcode;
	/**
	 * Passed through as text. The class does no check on its value, so any string, including null,
	 * reaches getData.
	 */
	private String ruletype;

	public String getRuletype() {
		return ruletype;
	}

	public void setRuletype(String ruletype) {
		this.ruletype = ruletype;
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
		return "ddintegrationrule";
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
