/*
 * Holds five read-only Strings, isintegration, name, opentime, potname and uid. isintegration is
 * text rather than a boolean, so null means it was never set.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceRentEntity implements Serializable {
	private String isintegration;
	private String name;
	private String opentime;
	private String potname;
	private String uid;

	public String getIsintegration() {
		return isintegration;
	}

	public String getName() {
		return name;
	}

	public String getOpentime() {
		return opentime;
	}

	public String getPotname() {
		return potname;
	}

	public String getUid() {
		return uid;
	}
}
