/*
 * Holds two code strings, an isintegration string and an ArrayList of PayMentBean items. Setters
 * store and getters return the same references.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PayMentBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物业缴费MODE
 */
public class PpayrcvResponse implements Serializable {
	
	/**
	 * The pinned stream version means that adding or removing fields does not by itself change the
	 * UID the runtime checks on reading.
	 */
	private static final long serialVersionUID = -1205746696950867702L;
	private String commcode;
	private String housecode;
	private String isintegration;
	private ArrayList<PayMentBean> list;
	
	public String getIsintegration() {
		return isintegration;
	}
	public void setIsintegration(String isintegration) {
		this.isintegration = isintegration;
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
	public ArrayList<PayMentBean> getList() {
		return list;
	}
	public void setList(ArrayList<PayMentBean> list) {
		this.list = list;
	}
	
}
