/*
 * Request for method "actyapplysubmit" carrying contact details, house and community codes, and a
 * list of ApplySubmitEntity. getData serializes the whole object with Gson, so the list is nested
 * under the "list" key as a JSON array of the entities' own fields. The phone also signs the
 * request with a single hash.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ApplySubmitEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class ApplySubmitRequest extends WebRequest {
	private String uid;
	private String phone;
	private String commcode;
	private String linktel;
	private String linkname;
	private String housecode;
	
	/**
	 * Held by reference, not copied, so changes to the list before getData runs are what get sent;
	 * a null list is left out of the JSON.
	 */
	private List<ApplySubmitEntity> list;

	public String getLinktel() {
		return linktel;
	}

	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public List<ApplySubmitEntity> getList() {
		return list;
	}

	public void setList(List<ApplySubmitEntity> list) {
		this.list = list;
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

	

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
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
		return "actyapplysubmit";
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
