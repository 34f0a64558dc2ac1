/*
 * Holds cost, placedate, reserveid, reservetime and state as Strings, plus a boolean order; only
 * order and placedate have setters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceRentOrderDataEntity implements Serializable {
	private String cost;
	/**
	 * Defaults to false and, unlike the text state, is a real boolean that callers flip with
	 * setOrder.
	 */
	private boolean order;
	private String placedate;
	private String reserveid;
	private String reservetime;
	private String state;

	public String getCost() {
		return cost;
	}

	public boolean isOrder() {
		return order;
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	public String getPlacedate() {
		return placedate;
	}

	public void setPlacedate(String placedate) {
		this.placedate = placedate;
	}

	public String getReserveid() {
		return reserveid;
	}

	public String getReservetime() {
		return reservetime;
	}

	public String getState() {
		return state;
	}
}
