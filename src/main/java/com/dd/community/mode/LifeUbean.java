/*
 * Pairs a name and validnumber with a list of LifeUser entries, and all three are read-only from
 * outside.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeUbean implements Serializable {
	private String name;
	/**
	 * The getter returns this object's own list, not a copy.
	 */
	private ArrayList<LifeUser> userlist;
	private String validnumber;

	public String getName() {
		return name;
	}

	public ArrayList<LifeUser> getUserlist() {
		return userlist;
	}

	public String getValidnumber() {
		return validnumber;
	}
}
