/*
 * Sends ozzcode, phone and commcode under the "ozztwocode" method. getData turns the object into
 * JSON with Gson and getMoblie reports the same phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class QRRequest extends WebRequest{
	private String ozzcode;
	private String phone;
	private String commcode;
	public String getOzzcode() {
		return ozzcode;
	}

	public void setOzzcode(String ozzcode) {
		this.ozzcode = ozzcode;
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

	/**
	 * Unset fields are omitted, so a request with only ozzcode set carries no phone or commcode
	 * key.
	 */
	@Override
	public String getData() {

		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {

		return  "ozztwocode";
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
