/*
 * Holds a single iscomment string that its setter stores and its getter returns unchanged.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class CompacceptviewResponse implements Serializable {
	private String iscomment;
	

	public String getIscomment() {
		return iscomment;
	}

	public void setIscomment(String iscomment) {
		this.iscomment = iscomment;
	}

	
}
