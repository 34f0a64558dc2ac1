/*
 * Holds a name and a num, both Strings exposed only through getters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeKey implements Serializable {
	private String name;
	private String num;

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
