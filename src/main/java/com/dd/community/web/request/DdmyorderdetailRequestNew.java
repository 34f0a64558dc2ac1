/*
 * Builds the JSON body for the "newDdmyorderdetail" operation from buyorseller, commcode, orderid,
 * phone and rowid; it carries no userid, unlike DdmyorderdetailRequest.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdmyorderdetailRequestNew extends WebRequest {
	/**
	 * Stored as a free string; nothing here limits which values are accepted.
	 */
	private String buyorseller;
	private String commcode;
	private String orderid;
	private String phone;
	private String rowid;

	public void setBuyorseller(String buyorseller) {
		this.buyorseller = buyorseller;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRowid(String rowid) {
		this.rowid = rowid;
	}

	@Override
	public String getData() {
		// Any of the five fields left unset is omitted from the JSON.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "newDdmyorderdetail";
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
