/*
 * Request for setmodifypwd carrying the old and new passwords together with phone and commcode,
 * which getData serializes to JSON.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class SetmodifypwdRequest extends WebRequest {
	private String commcode;
	private String newpwd;
	private String oldpwd;
	private String phone;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		// Both passwords are written exactly as set, under the keys oldpwd and newpwd.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "setmodifypwd";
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
