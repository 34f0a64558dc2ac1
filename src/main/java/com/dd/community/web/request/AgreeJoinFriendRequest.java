/*
 * Request for method "circlerequest" carrying type, userid, otherid, phone and commcode. getData
 * serializes the object with Gson, so the field names are the JSON keys in RECDATA; the phone both
 * appears in the body and signs the request with a single hash.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class AgreeJoinFriendRequest extends WebRequest{
	/**
	 * Sent to the server as a raw string; no values are checked here.
	 */
	private String type;
	private String userid;
	private String otherid;
	private String phone;
	private String commcode;
	
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserid() {
		return userid;
	}

	
	
	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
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

	@Override
	public String getData() {
		Gson gson = new Gson();
        return gson.toJson(this);
	}

	

	@Override
	public String getMethod() {
		return "circlerequest";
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
