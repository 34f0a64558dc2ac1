/*
 * Posts a circle message under method name "circlesend". The caller sets user, phone, community,
 * detail text, a label code and optional photos, and getData serializes those fields with Gson.
 * getMoblie returns the phone, and getCount always returns 1.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ImageEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class sendPostMessageRequest extends WebRequest {
	private String userid;
	private String phone;
	private String detail;
	private String labelcode;
	private String commcode;
	
	public List<ImageEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}

	/**
	 * Declared below its accessors but still serialized, with each ImageEntity becoming an object
	 * in a JSON array. A null list is omitted from the JSON.
	 */
	private List<ImageEntity>photos;
	
	public String getPhone() {
		return phone;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		Gson gson=new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "circlesend";
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLabelcode() {
		return labelcode;
	}

	public void setLabelcode(String labelcode) {
		this.labelcode = labelcode;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return this.getPhone();
	}

}
