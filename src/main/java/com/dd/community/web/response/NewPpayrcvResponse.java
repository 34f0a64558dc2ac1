/*
 * Returns two PayMentBean lists, propertylist and parkinglist, for one commcode and housecode,
 * plus an isintegration flag kept as a string.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PayMentBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewPpayrcvResponse implements Serializable {
	private String commcode;
	private String housecode;
	/**
	 * isintegration is a String, not a boolean, so its accepted values are whatever the producer
	 * writes, and callers must compare it as text.
	 */
	private String isintegration;
	private ArrayList<PayMentBean> propertylist;
	/**
	 * Both lists share the element type PayMentBean; which list an entry sits in is the only thing
	 * that separates the two kinds here.
	 */
	private ArrayList<PayMentBean> parkinglist;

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

	public String getIsintegration() {
		return isintegration;
	}

	public void setIsintegration(String isintegration) {
		this.isintegration = isintegration;
	}

	public ArrayList<PayMentBean> getPropertylist() {
		return propertylist;
	}

	public void setPropertylist(ArrayList<PayMentBean> propertylist) {
		this.propertylist = propertylist;
	}

	public ArrayList<PayMentBean> getParkinglist() {
		return parkinglist;
	}

	public void setParkinglist(ArrayList<PayMentBean> parkinglist) {
		this.parkinglist = parkinglist;
	}

}
