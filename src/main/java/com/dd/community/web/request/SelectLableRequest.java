/*
 * Sends phone, commcode, userid and a list of SelectLableEntity labels under the
 * "circleselectlabel" method. getData serializes the object with Gson and getMoblie reports phone.
 */
package com.dd.community.web.request;

import com.dd.community.mode.SelectLableEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class SelectLableRequest extends WebRequest {
	private String phone;
	private String commcode;
	private String userid;
	/**
	 * The caller's list is kept by reference, so edits to it before getData runs are reflected in
	 * the JSON. An empty list is sent as [], while a null one is left out.
	 */
	private List<SelectLableEntity> labels;

	public List<SelectLableEntity> getLabels() {
		return labels;
	}

	public void setLabels(List<SelectLableEntity> labels) {
		this.labels = labels;
	}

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
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {

		return "circleselectlabel";
	}
	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public int getCount() {

		return 1;
	}

	@Override
	public String getMoblie() {

		return getPhone();
	}

}
