/*
 * Serializable pair of a photo address and its description text, each stored as given through a
 * plain getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SuggtionDealPhotoEntity implements Serializable {
	private String pholistdesc;// 图片描述
	private String photo;// 图片地址

	public String getPholistdesc() {
		return pholistdesc;
	}

	public void setPholistdesc(String pholistdesc) {
		this.pholistdesc = pholistdesc;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
