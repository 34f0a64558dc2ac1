/*
 * Carries twelve String fields as read-only Serializable data, among them area, community, cost,
 * housetype, phone and title. No field has a setter, so outside code can read these values but not
 * assign them.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class HouseRentEntity implements Serializable {
	private String area;
	private String community;
	/**
	 * Cost is held as text, so any arithmetic on it needs parsing first, and a value that was
	 * never assigned is null.
	 */
	private String cost;
	private String fitment;
	private String floordesc;
	private String housetype;
	private String mode;
	private String orientation;
	private String phone;
	private String potname;
	private String title;
	private String uid;

	public String getArea() {
		return area;
	}

	public String getCommunity() {
		return community;
	}

	public String getCost() {
		return cost;
	}

	public String getFitment() {
		return fitment;
	}

	public String getFloordesc() {
		return floordesc;
	}

	public String getHousetype() {
		return housetype;
	}

	public String getMode() {
		return mode;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getPhone() {
		return phone;
	}

	public String getPotname() {
		return potname;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}
}
