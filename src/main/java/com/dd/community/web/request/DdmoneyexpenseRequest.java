/*
 * Serializes commcode, phone, userid and the number, newtime and updatetime strings for the
 * "ddmoneyexpense" operation, with phone also given back by getMoblie.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdmoneyexpenseRequest extends WebRequest {
	private String commcode;
	private String newtime;
	private String number;
	private String phone;
	private String updatetime;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		// Only fields given a non-null value appear in the output; for example, setting just phone
		// and userid yields those two keys and none of the other four.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddmoneyexpense";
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
