/*
 * Accepts a photo and a picid through setters; the class declares no getters for them.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ModifyGoodsImageBean implements Serializable {
	private String photo;
	private String picid;

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}
}
