/*
 * Carries the "getinvestigationlist" query with communityid, userid, phone, newtime, droptime and
 * number. getData serializes it with Gson and getMoblie returns phone. Unlike most requests in
 * this package, it uses communityid rather than commcode, so the JSON key is "communityid".
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class QuestionnaireRequest extends WebRequest{

	private String communityid;
	private String userid;
	private String phone;
	private String newtime;
	private String droptime;
	/**
	 * A String, so setNumber("10") is sent quoted as "number":"10"; leaving it unset drops the key
	 * entirely.
	 */
	private String number;
	

	
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCommunityid() {
		return communityid;
	}

	public void setCommunityid(String communityid) {
		this.communityid = communityid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		
		return "getinvestigationlist";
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
