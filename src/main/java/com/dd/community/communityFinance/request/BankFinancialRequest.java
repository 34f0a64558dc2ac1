/*
 * Request whose two string fields, act and appctl, are its only declared state; getData turns the
 * whole object into JSON with Gson, getMethod gives an empty name and getCount gives 1 to the
 * WebRequest base.
 */
package com.dd.community.communityFinance.request;

import com.dd.community.communityFinance.conn.WebRequest;
import com.google.gson.Gson;

public class BankFinancialRequest extends WebRequest {
	private static final long serialVersionUID = 1L;
	private String act;
	private String appctl;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		// Gson leaves static fields out by default, so serialVersionUID never reaches the JSON,
		// and null fields are skipped.
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "";
	}

	@Override
	public int getCount() {
		return 1;
	}

	public String getAppctl() {
		return appctl;
	}

	public void setAppctl(String appctl) {
		this.appctl = appctl;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

}
