/*
 * Holds pickName, userCount and userId as Strings, each with a getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SaveUserId implements Serializable {
	private String pickName;
	/**
	 * userCount is text, so counting up means parse, add and store back, turning "3" into "4".
	 */
	private String userCount;
	private String userId;

	public String getPickName() {
		return pickName;
	}

	public void setPickName(String pickName) {
		this.pickName = pickName;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
