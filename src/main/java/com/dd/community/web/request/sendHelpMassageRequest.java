/*
 * Request for sendHelpMessage carrying detail, labelcode, photos, integrationreward, validity,
 * userid, commcode and phone. Callers set these through the setters, and getData serializes the
 * object to JSON with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ImageEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class sendHelpMassageRequest extends WebRequest {
	private String commcode;
	private String detail;
	/**
	 * Kept as a string, so the value goes out quoted, for example "50".
	 */
	private String integrationreward;
	private String labelcode;
	private String phone;
	/**
	 * The list is referenced, not copied, so its contents at the moment getData runs are what is
	 * sent.
	 */
	private List<ImageEntity> photos;
	private String userid;
	private String validity;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIntegrationreward(String integrationreward) {
		this.integrationreward = integrationreward;
	}

	public void setLabelcode(String labelcode) {
		this.labelcode = labelcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	@Override
	public String getData() {
		// Default Gson settings leave null fields out.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "sendHelpMessage";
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
