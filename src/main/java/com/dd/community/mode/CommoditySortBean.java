package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable holder of a single text value, name, with a getter only.
 */
public class CommoditySortBean implements Serializable {
	private String name;

	public String getName() {
		return name;
	}
}
