/*
 * Sends commcode, orderid, ordertype and phone as JSON for the "ddreimburseexecute" operation, and
 * has no userid field.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdreimburseexecuteRequest extends WebRequest {
	private String commcode;
	private String orderid;
	/**
	 * ordertype is a free string with no allowed values defined here; it is sent under the key
	 * ordertype.
	 */
	private String ordertype;
	private String phone;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		// Null fields are omitted.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddreimburseexecute";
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
