/*
 * Sends assignnumber, commcode and phone as a JSON object under the method name compacceptview,
 * with getMoblie returning phone and getCount fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CompacceptviewRequest extends WebRequest {

	private String assignnumber;
	private String commcode;
	private String phone;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getAssignnumber() {
		return assignnumber;
	}

	public void setAssignnumber(String assignnumber) {
		this.assignnumber = assignnumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		// Gson omits null fields, so assignnumber is absent from the body until setAssignnumber
		// has been called with a non-null value.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "compacceptview";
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
