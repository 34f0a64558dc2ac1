/*
 * Holds commcode and password as plain strings; the password is stored and returned exactly as
 * set, with no hashing or masking in this class.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class CustomerMainResponse implements Serializable {
	private String commcode;
	private String password;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
