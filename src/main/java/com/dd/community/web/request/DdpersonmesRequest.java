/*
 * Collects profile fields such as nickname, realname, sex, birthday, email, hobby and two
 * phone-like values, then serializes them for the operation named "personmes".
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdpersonmesRequest extends WebRequest {
	/**
	 * Birthday is kept as a string, so no date format is applied or checked before sending.
	 */
	private String birthday;
	private String email;
	private String familycard;
	private String hobby;
	private String nickname;
	/**
	 * phone is the value getMoblie returns; telephone is a separate field sent under its own key.
	 */
	private String phone;
	private String realname;
	private String sex;
	private String telephone;
	private String userid;

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFamilycard(String familycard) {
		this.familycard = familycard;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		// Unset fields are omitted, so a body built after setting only nickname holds only that
		// key among these ten fields.
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "personmes";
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
