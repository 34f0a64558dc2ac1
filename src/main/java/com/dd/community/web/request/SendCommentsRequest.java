/*
 * Request for sendComment carrying detail, photos, fid, type, uid, commcode and phone. Callers
 * fill these through the setters, and getData serializes the object, photos included, into JSON
 * with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ImageEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class SendCommentsRequest extends WebRequest {
	private String commcode;
	private String detail;
	private String fid;
	private String phone;
	/**
	 * Kept by reference, so the list contents at the moment getData runs are what gets serialized.
	 */
	private List<ImageEntity> photos;
	private String type;
	private String uid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getData() {
		// Null fields, such as a photos list that was never set, are left out of the output.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "sendComment";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return phone;
	}
}
