/*
 * Bundles eighteen fields as Serializable data. They include profile-style Strings such as
 * nickname, realname, sex, birthday and telephone, String flags such as islife, isvalidator and
 * ishaslifestaff, a ddtoken and an sdkurl, and two lists, bindinglist and houses. Most fields have
 * setters, so callers can update the object in place. Only ddtoken, islife, originalpath and
 * sdkurl have getters alone.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginReponseEntity implements Serializable {
	/**
	 * Serializing this object requires every element of this list to be Serializable as well;
	 * otherwise writeObject fails with NotSerializableException.
	 */
	private ArrayList<CommBeanMy> bindinglist;
	private String birthday;
	private String commcode;
	private String ddtoken;
	private String email;
	private String familycard;
	private String hobby;
	private ArrayList<HouseEntity> houses;
	/**
	 * The is-prefixed fields are Strings, not booleans, so a check on them is a text comparison,
	 * and null means the value was never set.
	 */
	private String ishaslifestaff;
	private String islife;
	private String isvalidator;
	private String nickname;
	private String originalpath;
	private String potname;
	private String realname;
	private String sdkurl;
	private String sex;
	private String telephone;

	public ArrayList<CommBeanMy> getBindinglist() {
		return bindinglist;
	}

	/**
	 * Stores the caller's list reference directly, so later changes the caller makes to that list
	 * are visible through this object.
	 */
	public void setBindinglist(ArrayList<CommBeanMy> bindinglist) {
		this.bindinglist = bindinglist;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getDdtoken() {
		return ddtoken;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFamilycard() {
		return familycard;
	}

	public void setFamilycard(String familycard) {
		this.familycard = familycard;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public ArrayList<HouseEntity> getHouses() {
		return houses;
	}

	public void setHouses(ArrayList<HouseEntity> houses) {
		this.houses = houses;
	}

	public String getIshaslifestaff() {
		return ishaslifestaff;
	}

	public void setIshaslifestaff(String ishaslifestaff) {
		this.ishaslifestaff = ishaslifestaff;
	}

	public String getIslife() {
		return islife;
	}

	public String getIsvalidator() {
		return isvalidator;
	}

	public void setIsvalidator(String isvalidator) {
		this.isvalidator = isvalidator;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOriginalpath() {
		return originalpath;
	}

	public String getPotname() {
		return potname;
	}

	public void setPotname(String potname) {
		this.potname = potname;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getSdkurl() {
		return sdkurl;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
