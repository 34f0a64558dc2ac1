/*
 * Wraps a single photo String, with a getter and setter, as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ImageEntity implements Serializable {
	private String photo;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
