/*
 * Holds placedate, reservetime and cost as read-only Strings, the same three names that
 * PlaceRentOrderDataEntity also carries.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceHistoryDetailEntity implements Serializable {
	private String placedate;
	private String reservetime;
	private String cost;

	public String getPlacedate() {
		return placedate;
	}

	public String getReservetime() {
		return reservetime;
	}

	public String getCost() {
		return cost;
	}
}
