/*
 * Serializable holder for a server reply: a payload of caller-chosen type T plus the status code,
 * error message, phone, response time, point and vsign strings. All members are plain getters and
 * setters with no validation or defaults.
 */
package com.dd.community.web;

import java.io.Serializable;

/**
 * 返回类，T为数据， 网络请求接口返回数据
 * @param <T>
 */
public class WebResponse<T> implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String point;
	private String vsign;
	/**
	 * Payload type fixed by whoever declares the response, so one class serves every endpoint.
	 */
	private T rltData;
	// 手机
	private String phone;
	// 请求成功时间
	private String resptime;
	// 状态码
	private String code;
	// 状态信息
	private String errmsg;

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
