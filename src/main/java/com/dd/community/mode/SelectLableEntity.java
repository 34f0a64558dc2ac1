/*
 * Serializable holder for a single label code string, with one plain getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SelectLableEntity implements Serializable {
	private String labelcode;// 标签id

	public String getLabelcode() {
		return labelcode;
	}

	public void setLabelcode(String labelcode) {
		this.labelcode = labelcode;
	}

}
