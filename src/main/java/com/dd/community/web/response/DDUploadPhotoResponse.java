/*
 * Holds name and commcode strings; each setter stores its argument unchanged, null included, and
 * each getter returns it.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class DDUploadPhotoResponse implements Serializable {
	private String name;
	private String commcode;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
