/*
 * Requests "getinvestigationuserlist" for one investigation id, with the phone, the estate name
 * and the strings newtime, number and droptime. getData writes all six fields as JSON with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class LifeQuestionnaireUserListRequest extends WebRequest {
	private String phone;
	private String investigationid;
	private String estatename;
	public String getEstatename() {
		return estatename;
	}
	public void setEstatename(String estatename) {
		this.estatename = estatename;
	}
	/**
	 * Declared after the estatename accessors. Field position does not matter to Gson, which picks
	 * up all six fields.
	 */
	private String newtime;
	/**
	 * Kept as a String, so it is serialized in quotes, for example "10" rather than 10.
	 */
	private String number;
	private String droptime;

	
	
	public String getNewtime() {
		return newtime;
	}
	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getInvestigationid() {
		return investigationid;
	}
	public void setInvestigationid(String investigationid) {
		this.investigationid = investigationid;
	}
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	@Override
	public String getMethod() {
		return "getinvestigationuserlist";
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
