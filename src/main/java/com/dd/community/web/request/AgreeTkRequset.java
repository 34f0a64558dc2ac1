/*
 * Request for method "refundagree" carrying refundid and phone, serialized by Gson into RECDATA;
 * the phone also signs the request with a single hash.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * 同意退款
 *
 */
public class AgreeTkRequset extends WebRequest{
    private String refundid;
    private String phone;
	public String getRefundid() {
		return refundid;
	}

	public void setRefundid(String refundid) {
		this.refundid = refundid;
	}

	public String getPhone() {
		return phone;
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
		return "refundagree";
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
