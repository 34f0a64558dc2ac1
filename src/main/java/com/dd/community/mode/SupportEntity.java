/*
 * Serializable record of three text values, pnickname, puserid and ppotname, each with a plain
 * getter and setter and no validation or derived state.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SupportEntity implements Serializable {
	private String pnickname;
	private String puserid;
	private String ppotname;

	public String getPnickname() {
		return pnickname;
	}

	public void setPnickname(String pnickname) {
		this.pnickname = pnickname;
	}

	public String getPuserid() {
		return puserid;
	}

	public void setPuserid(String puserid) {
		this.puserid = puserid;
	}

	public String getPpotname() {
		return ppotname;
	}

	public void setPpotname(String ppotname) {
		this.ppotname = ppotname;
	}

}
