package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable record of three text values, commcode, commname and commphoto, with a getter and
 * setter each. CommBean has fields with the same three names, but the two classes share no type.
 */
public class CommBeanMy implements Serializable {
	private String commcode;
	private String commname;
	private String commphoto;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getCommname() {
		return commname;
	}

	public void setCommname(String commname) {
		this.commname = commname;
	}

	public String getCommphoto() {
		return commphoto;
	}

	public void setCommphoto(String commphoto) {
		this.commphoto = commphoto;
	}
}
