/*
 * Read-only suggestion list row with getters only; every field is a string, yes/no flags included.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class SuggestionListEntity implements Serializable {
	private String date;
	private String detail;
	private String housename;
	/**
	 * The photo and voice flags are strings, not booleans, so callers must compare the text.
	 */
	private String isphoto;
	private String isvoice;
	private String state;
	private String uid;

	public String getDate() {
		return date;
	}

	public String getDetail() {
		return detail;
	}

	public String getHousename() {
		return housename;
	}

	public String getIsphoto() {
		return isphoto;
	}

	public String getIsvoice() {
		return isvoice;
	}

	public String getState() {
		return state;
	}

	public String getUid() {
		return uid;
	}
}
