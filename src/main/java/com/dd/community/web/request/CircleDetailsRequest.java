/*
 * Carries phone, commcode and postid, which getData turns into JSON with Gson; getMethod names the
 * call circledetail, getMoblie hands back phone, and getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CircleDetailsRequest extends WebRequest {
	private String phone;
	private String commcode;
	private String postid;
	
	

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


	public String getPostid() {
		return postid;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	@Override
	public String getData() {
		// A fresh Gson is built on each call, and fields left null are omitted from the output.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "circledetail";
	}

	@Override
	public String getMoblie() {
		return this.getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
