/*
 * Serializable record of one express-box parcel, with every field held as a String, including
 * times and counts. It can be put into an Intent as an extra; ExpressboxCreateDimensionalActivity
 * reads it under "bean" and uses only fetchtel and fetchcode to build its QR code. The getters and
 * setters copy values straight in and out, with no checks or conversion, so any field may be null
 * until it is set.
 */
package com.dd.community.business.base.expressbox;

import java.io.Serializable;

public class ExpressListBean implements Serializable {
	private String message;
	private String deliverytime;
	private String fetchtime;
	private String fetchcode;
	private String fetchstatus;
	private String fetchtype;
	private String fetchtel;
	private String deliverystatus;
	private String commcode;
	private String expressno;
	private String uid;
	private String fetchmsg;
	/**
	 * Stored as text, not a number, so callers must parse it before doing any arithmetic.
	 */
	private String overduecount;
	/**
	 * The field and accessor names keep this spelling, and any code that reads or writes them by
	 * name must use it.
	 */
	private String termianlname;
	
	public String getTermianlname() {
		return termianlname;
	}
	public void setTermianlname(String termianlname) {
		this.termianlname = termianlname;
	}
	public String getOverduecount() {
		return overduecount;
	}
	public void setOverduecount(String overduecount) {
		this.overduecount = overduecount;
	}
	public String getFetchmsg() {
		return fetchmsg;
	}
	public void setFetchmsg(String fetchmsg) {
		this.fetchmsg = fetchmsg;
	}
	
	public String getFetchtime() {
		return fetchtime;
	}
	public void setFetchtime(String fetchtime) {
		this.fetchtime = fetchtime;
	}
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getDeliverytime() {
		return deliverytime;
	}
	public void setDeliverytime(String deliverytime) {
		this.deliverytime = deliverytime;
	}
	public String getExpressno() {
		return expressno;
	}
	public void setExpressno(String expressno) {
		this.expressno = expressno;
	}
	public String getFetchcode() {
		return fetchcode;
	}
	public void setFetchcode(String fetchcode) {
		this.fetchcode = fetchcode;
	}
	public String getFetchstatus() {
		return fetchstatus;
	}
	public void setFetchstatus(String fetchstatus) {
		this.fetchstatus = fetchstatus;
	}
	public String getFetchtel() {
		return fetchtel;
	}
	public void setFetchtel(String fetchtel) {
		this.fetchtel = fetchtel;
	}
	public String getFetchtype() {
		return fetchtype;
	}
	public void setFetchtype(String fetchtype) {
		this.fetchtype = fetchtype;
	}
	public String getDeliverystatus() {
		return deliverystatus;
	}
	public void setDeliverystatus(String deliverystatus) {
		this.deliverystatus = deliverystatus;
	}
}
