/*
 * Carries commcode, userid, acceptid, timeliness, satisfaction, comment and phone, all strings,
 * and getData emits them as JSON for the method compappraise. getMoblie returns phone and getCount
 * is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CompappraiseRequest extends WebRequest {

	private String commcode;
	private String userid;
	private String acceptid;
	/**
	 * timeliness and satisfaction are free strings; no range or format is enforced before they are
	 * serialized.
	 */
	private String timeliness;
	private String satisfaction;
	private String comment;
	private String phone;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAcceptid() {
		return acceptid;
	}

	public void setAcceptid(String acceptid) {
		this.acceptid = acceptid;
	}

	public String getTimeliness() {
		return timeliness;
	}

	public void setTimeliness(String timeliness) {
		this.timeliness = timeliness;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		// Gson escapes quotes and control characters in comment, so free text cannot break the
		// JSON structure; null fields are omitted.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "compappraise";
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
