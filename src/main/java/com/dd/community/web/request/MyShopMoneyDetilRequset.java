/*
 * Requests "refunddetail" for one refund id, sending it and the phone as JSON built by Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyShopMoneyDetilRequset extends WebRequest {
	private String phone;
	/**
	 * Serialized under "refundid". If it is unset, Gson omits it, and phone is then the only field
	 * of this class left in the body.
	 */
	private String refundid;

	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRefundid() {
		return refundid;
	}

	public void setRefundid(String refundid) {
		this.refundid = refundid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "refunddetail";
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
