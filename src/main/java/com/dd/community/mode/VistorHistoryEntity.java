/*
 * Serializable visitor appointment record: visitor name and sex, appointment time, house name,
 * reason id, appointment password, record id and validity status, all as Strings. The block
 * comment below maps each quoted key to its meaning. The class only stores and returns values.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class VistorHistoryEntity implements Serializable {
	// "validityid": ID
	// "visitorname": 访客名称
	// "visitorsex": 访客性别 0女 1男
	// "visitortime": 预约时间
	// "housename": 房屋名称
	// "reasonid": 预约原因
	// "password": 预约密码
	// "status": 用户预约是否有效 1有效 "0" 无效
	private String visitorname;
	/**
	 * Coded "0" female and "1" male per the comment above; any other text is stored unchanged.
	 */
	private String visitorsex;
	private String visitortime;
	private String reasonid;
	/**
	 * Held as plain text and written out with the rest of the object when it is serialized.
	 */
	private String password;
	private String validityid;
	/**
	 * "1" valid and "0" invalid; compare with equals("1"), since the value is a String.
	 */
	private String status;
	private String housename;

	public String getHousename() {
		return housename;
	}

	public void setHousename(String housename) {
		this.housename = housename;
	}

	public String getVisitortime() {
		return visitortime;
	}

	public void setVisitortime(String visitortime) {
		this.visitortime = visitortime;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getValidityid() {
		return validityid;
	}

	public void setValidityid(String validityid) {
		this.validityid = validityid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
