/*
 * Packs visitorname, visitorsex, reasonid and validityid together with phone, userid, commcode and
 * housecode into a single JSON body for the method visitorpassage. The values are only stored and
 * serialized; getMoblie returns phone and getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CustomerMainRequest extends WebRequest {
	private String phone;
	private String userid;
	private String commcode;
	private String visitorname;
	private String visitorsex;
	/**
	 * reasonid and validityid are sent exactly as set, and this class does not map them to any
	 * other value.
	 */
	private String reasonid;
	private String housecode;
	private String validityid;

	public String getValidityid() {
		return validityid;
	}

	public void setValidityid(String validityid) {
		this.validityid = validityid;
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

	public String getVisitorname() {
		return visitorname;
	}

	public void setVisitorname(String visitorname) {
		this.visitorname = visitorname;
	}

	public String getVisitorsex() {
		return visitorsex;
	}

	public void setVisitorsex(String visitorsex) {
		this.visitorsex = visitorsex;
	}

	public String getReasonid() {
		return reasonid;
	}

	public void setReasonid(String reasonid) {
		this.reasonid = reasonid;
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
		// A field the caller never set stays null and is dropped from the JSON rather than sent
		// empty.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "visitorpassage";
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
