/*
 * Request for shoplist with nine string fields: commcode, droptime, newtime, number, phone, pid,
 * sid, type and uid. Callers set them, and getData serializes them to JSON through Gson. getMethod
 * names the call, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ShoplistRequest extends WebRequest {
	private String commcode;
	private String droptime;
	private String newtime;
	private String number;
	private String phone;
	private String pid;
	private String sid;
	private String type;
	private String uid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public void setNumber(String number) {
		// Held as a string, so it is serialized with quotes, for example "20" rather than 20.
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getData() {
		// Any of the nine fields left null is absent from the output.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "shoplist";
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
