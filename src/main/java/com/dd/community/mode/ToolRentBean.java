/*
 * Read-only tool-rental record with a name, phone, place name and use, all strings exposed through
 * getters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ToolRentBean implements Serializable {
	private String name;
	private String phone;
	private String potname;
	private String use;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPotname() {
		return potname;
	}

	public String getUse() {
		return use;
	}
}
