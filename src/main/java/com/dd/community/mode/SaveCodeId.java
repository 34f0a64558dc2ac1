/*
 * Holds a single pickName String behind a plain getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SaveCodeId implements Serializable{
	private String pickName;

	public String getPickName() {
		return pickName;
	}

	public void setPickName(String pickName) {
		this.pickName = pickName;
	}

}
