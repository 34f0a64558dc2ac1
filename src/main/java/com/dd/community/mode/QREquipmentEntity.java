/*
 * Holds one equipment check result: its state, the check date and the check name. These are
 * Strings with plain accessors and no validation, so every field is null until set.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class QREquipmentEntity implements Serializable{

	private String state;
	private String detectiondate;
	// 检测名称
	private String detectionname;

	public String getDetectiondate() {
		return detectiondate;
	}

	public void setDetectiondate(String detectiondate) {
		this.detectiondate = detectiondate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDetectionname() {
		return detectionname;
	}

	public void setDetectionname(String detectionname) {
		this.detectionname = detectionname;
	}

}
