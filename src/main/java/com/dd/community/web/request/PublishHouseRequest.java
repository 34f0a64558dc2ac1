/*
 * Collects a housing listing for the publishHouseInfos call. Callers fill the text fields and a
 * list of ImageEntity photos through the setters, and getData serializes the whole object, photos
 * included, into one JSON string with Gson. getMethod names the call, and getMoblie reports the
 * phone field, which is a separate field from linktel.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ImageEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class PublishHouseRequest extends WebRequest {
	private String address;
	private String area;
	private String commcode;
	private String cost;
	private String fitment;
	private String floordesc;
	private String houseS;
	private String housetype;
	private String linkman;
	private String linktel;
	private String mode;
	private String orientation;
	private String phone;
	/**
	 * setPhotos stores the list by reference, and Gson walks it only when getData runs, so edits
	 * made to that list after setting but before getData show up in the JSON.
	 */
	private List<ImageEntity> photos;
	private String remark;
	private String title;
	private String type;
	private String userid;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setFitment(String fitment) {
		this.fitment = fitment;
	}

	public void setFloordesc(String floordesc) {
		this.floordesc = floordesc;
	}

	public void setHouseS(String houseS) {
		this.houseS = houseS;
	}

	public void setHousetype(String housetype) {
		this.housetype = housetype;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		// Each ImageEntity is serialized through its own fields; a null photos list is left out,
		// while an empty list becomes [].
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "publishHouseInfos";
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
