/*
 * Holds image, phone, userid and username as Strings, plus a list of house strings, all read-only
 * from outside.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeQuestionnaireUserListBean implements Serializable {
	/**
	 * getHouselist returns this list itself, not a copy, so changes a caller makes to it show up
	 * in this object.
	 */
	private ArrayList<String> houselist;
	private String image;
	private String phone;
	private String userid;
	private String username;

	public ArrayList<String> getHouselist() {
		return houselist;
	}

	public String getImage() {
		return image;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}
}
