/*
 * Serializable reply envelope that holds a status code, an error message, a payload of generic
 * type T, and phone, person, point, vsign and response-time strings. Each field has a plain getter
 * and setter.
 */
package com.dd.community.communityFinance.conn;

import java.io.Serializable;

public class WebResponseForUpdateActivity<T> implements Serializable {
	/**
	 * Fixed at 1 so that Java serialization accepts stored instances as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private String errmsg;
	/**
	 * T is erased at runtime, so a JSON parser needs the full parameterized type, as with
	 * HttpConn's TypeToken, to fill this with a T instead of a generic map.
	 */
	private T rltData; // 对应的业务响应数据-对象
	private String phone;
	private String person;
	private String point;
	private String vsign;
	private String resptime; // 响应时间

	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getVsign() {
		return vsign;
	}
	public void setVsign(String vsign) {
		this.vsign = vsign;
	}
	public T getRltData() {
		return rltData;
	}
	public void setRltData(T rltData) {
		this.rltData = rltData;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getResptime() {
		return resptime;
	}
	public void setResptime(String resptime) {
		this.resptime = resptime;
	}
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
}
