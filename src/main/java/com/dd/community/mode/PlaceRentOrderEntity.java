/*
 * Wraps one date String, readable through its getter only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceRentOrderEntity implements Serializable {
	private String date;

	public String getDate() {
		return date;
	}
}
