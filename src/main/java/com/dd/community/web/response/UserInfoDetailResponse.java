/*
 * Holds six string values (fnum, pnum, housename, sex, label, isfriend) with get/set pairs and no
 * validation, so any text, including null, is accepted and returned unchanged.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class UserInfoDetailResponse implements Serializable {
	private String fnum;
	private String pnum;
	private String housename;
	private String sex;
	private String label;
	public String getFnum() {
		return fnum;
	}
	public void setFnum(String fnum) {
		this.fnum = fnum;
	}
	public String getPnum() {
		return pnum;
	}
	public void setPnum(String pnum) {
		this.pnum = pnum;
	}
	public String getHousename() {
		return housename;
	}
	public void setHousename(String housename) {
		this.housename = housename;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getIsfriend() {
		return isfriend;
	}
	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
	}

	/**
	 * Declared after the accessors that use it; where a field sits in the source has no effect on
	 * how Java resolves it.
	 */
	private String isfriend;
}
