/*
 * Serializable record of fourteen text values exposed through getters only. No shown method writes
 * the fields, so each stays null until it is filled by other means such as deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class's members.
 * Adding, removing or renaming a field therefore makes copies serialized before the change
 * unreadable.
 */
public class ApplyHistoryEntity implements Serializable {
	private String activitybegintime;
	private String activityendtime;
	private String cost;
	private String integration;
	private String ismodify;
	private String money;
	private String orderid;
	private String ordertime;
	private String place;
	private String status;
	private String time;
	private String title;
	private String type;
	private String uid;

	public String getActivitybegintime() {
		return activitybegintime;
	}

	public String getActivityendtime() {
		return activityendtime;
	}

	public String getCost() {
		return cost;
	}

	public String getIntegration() {
		return integration;
	}

	public String getIsmodify() {
		return ismodify;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public String getPlace() {
		return place;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}
}
