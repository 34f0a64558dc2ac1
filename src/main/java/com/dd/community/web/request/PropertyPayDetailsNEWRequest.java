/*
 * Gathers phone, commcode, housecode, userid, uid and a list of PayUid entries for the
 * "ppayorderpayproduct3" method. getData serializes them with Gson and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.dd.community.web.response.PayUid;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PropertyPayDetailsNEWRequest extends WebRequest{
	private String phone;
	private String commcode;
	private String housecode;
	private String userid;
	private String uid;
	/**
	 * Holds the caller's list itself, not a copy. Gson writes it as a JSON array of PayUid
	 * objects, or omits it when it is null.
	 */
	private  ArrayList<PayUid> list;
	public ArrayList<PayUid> getList() {
		return list;
	}

	public void setList(ArrayList<PayUid> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Gson reflects over this object, so renaming a field here renames its JSON key too; for
	 * example, renaming uid to orderUid would send "orderUid".
	 */
	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}


	@Override
	public String getMethod() {
		return "ppayorderpayproduct3";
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
