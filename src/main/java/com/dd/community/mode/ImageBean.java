/*
 * Groups four String fields, height, width, pholist and pholistdesc, each with a getter and
 * setter, as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ImageBean implements Serializable {
	/**
	 * Height and width are text rather than numbers, so any layout math must parse them first, and
	 * a field that was never set is null.
	 */
	private String height;
	private String pholist;
	private String pholistdesc;
	private String width;

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getPholist() {
		return pholist;
	}

	public void setPholist(String pholist) {
		this.pholist = pholist;
	}

	public String getPholistdesc() {
		return pholistdesc;
	}

	public void setPholistdesc(String pholistdesc) {
		this.pholistdesc = pholistdesc;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
