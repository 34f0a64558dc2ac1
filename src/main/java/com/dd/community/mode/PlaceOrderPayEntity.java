/*
 * Holds orderDate and orderTime as Strings and placeCost as a double, all of them settable.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceOrderPayEntity implements Serializable {
	private String orderDate;
	private String orderTime;
	/**
	 * Unlike the String costs in the other classes, this is a double. It starts at 0.0, and
	 * decimal sums may round: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double placeCost;

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public double getPlaceCost() {
		return placeCost;
	}

	public void setPlaceCost(double placeCost) {
		this.placeCost = placeCost;
	}
}
