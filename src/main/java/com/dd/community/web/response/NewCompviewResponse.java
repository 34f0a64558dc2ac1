/*
 * Serializable detail record: housename, content, bookingtime, linkperson and linktel, regid and
 * status as strings, plus a list of AcceptsBean entries and a list of ImageEntity photos. Counts
 * and times are plain strings, and nothing in this class fills any field.
 */
package com.dd.community.web.response;

import com.dd.community.mode.AcceptsBean;
import com.dd.community.mode.ImageEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewCompviewResponse implements Serializable {
	private ArrayList<AcceptsBean> accepts;
	private String bookingtime;
	private String content;
	private String housename;
	private String linkperson;
	private String linktel;
	private ArrayList<ImageEntity> photos;
	private String regid;
	private String status;

	public ArrayList<AcceptsBean> getAccepts() {
		return accepts;
	}

	public String getBookingtime() {
		return bookingtime;
	}

	public String getContent() {
		return content;
	}

	public String getHousename() {
		return housename;
	}

	public String getLinkperson() {
		return linkperson;
	}

	public String getLinktel() {
		return linktel;
	}

	public ArrayList<ImageEntity> getPhotos() {
		return photos;
	}

	public String getRegid() {
		return regid;
	}

	public String getStatus() {
		return status;
	}
}
