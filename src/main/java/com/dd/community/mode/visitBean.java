/*
 * Serializable pair of a visitor photo value and a visitor phone value, each stored as given
 * through a plain getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class visitBean implements Serializable {
	private String visitphoto;
	private String visitphone;

	public String getVisitphoto() {
		return visitphoto;
	}

	public void setVisitphoto(String visitphoto) {
		this.visitphoto = visitphoto;
	}

	public String getVisitphone() {
		return visitphone;
	}

	public void setVisitphone(String visitphone) {
		this.visitphone = visitphone;
	}

}
