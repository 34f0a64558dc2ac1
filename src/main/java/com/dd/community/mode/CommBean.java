/*
 * Serializable record of seven text values and the boolean order, each read and written through
 * its own getter and setter pair. No method does more than read or write one field.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization derives one from the members, so adding,
 * removing or renaming a field makes earlier serialized copies unreadable.
 */
public class CommBean implements Serializable {
	private String commcode;
	private String commname;
	private String commphoto;
	private String moduleidlist;
	/**
	 * Being a primitive boolean, this field is never null, unlike the text fields, and reads false
	 * on a fresh instance until setOrder changes it.
	 */
	private boolean order;
	private String photoname;
	private String sortLetters;
	private String telphone;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getCommname() {
		return commname;
	}

	public void setCommname(String commname) {
		this.commname = commname;
	}

	public String getCommphoto() {
		return commphoto;
	}

	public void setCommphoto(String commphoto) {
		this.commphoto = commphoto;
	}

	public String getModuleidlist() {
		return moduleidlist;
	}

	public void setModuleidlist(String moduleidlist) {
		this.moduleidlist = moduleidlist;
	}

	public boolean isOrder() {
		return order;
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	public String getPhotoname() {
		return photoname;
	}

	public void setPhotoname(String photoname) {
		this.photoname = photoname;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
}
