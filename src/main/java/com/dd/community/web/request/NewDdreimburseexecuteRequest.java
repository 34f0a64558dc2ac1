/*
 * Gathers seven String parameters, including amount, num and reason, for the
 * "newDdreimburseexecute" call and serializes them with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NewDdreimburseexecuteRequest extends WebRequest {
	/**
	 * amount is kept as a String, so setAmount("12.50") is sent as "amount":"12.50" with no
	 * rounding or numeric check.
	 */
	private String amount;
	private String commcode;
	private String illustrate;
	private String num;
	private String phone;
	private String reason;
	private String subid;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setIllustrate(String illustrate) {
		this.illustrate = illustrate;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	/**
	 * Only fields that are non-null at call time appear in the output, since Gson omits nulls by
	 * default.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "newDdreimburseexecute";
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
