/*
 * Holds seven read-only Strings, jobn, name, phone, potname, slogan, station and type, with
 * getters and no setters, so outside code cannot change them once the object exists.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MyPropertyBean implements Serializable {
	private String jobn;
	private String name;
	private String phone;
	private String potname;
	private String slogan;
	private String station;
	private String type;

	public String getJobn() {
		return jobn;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPotname() {
		return potname;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getStation() {
		return station;
	}

	public String getType() {
		return type;
	}
}
