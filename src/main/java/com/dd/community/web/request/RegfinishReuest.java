/*
 * Collects phone, commcode, nickname, iside, photo, invitecode and typecode for the "rlregfinish"
 * method. getData serializes every set field with Gson and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * 注册完成请求类
 */
public class RegfinishReuest extends WebRequest{

	private String phone;
	private String commcode;
	private String nickname;
	private String iside;
	/**
	 * Held as a plain String and sent as-is, so whatever form the caller stores here reaches the
	 * JSON unchanged.
	 */
	private String photo;
	/**
	 * This class does not require it: if invitecode is left null it is simply absent from the
	 * JSON, and nothing here checks it.
	 */
	private String invitecode;
	private String typecode;
	
	
	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getTypecode() {
		return typecode;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIside() {
		return iside;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setIside(String iside) {
		this.iside = iside;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	@Override
	public String getData() {

		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {

		return  "rlregfinish";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
