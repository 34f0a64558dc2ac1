/*
 * Holds five read-only Strings, cost, ordername, ordertime, status and uid. Status is text, so
 * checks on it compare with equals.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceHistoryEntity implements Serializable {
	private String cost;
	private String ordername;
	private String ordertime;
	private String status;
	private String uid;

	public String getCost() {
		return cost;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}
}
