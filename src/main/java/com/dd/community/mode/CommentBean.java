/*
 * Serializable record of eight text values and a list of ImageEntity, all with getters and setters
 * except score. score has only a getter and stays null unless filled by other means such as
 * deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentBean implements Serializable {
	private String detail;
	private String fid;
	private String ischoose;
	private String name;
	private String phone;
	/**
	 * Null until setPhotos is called, so callers must check before iterating. The setter stores
	 * the given list and the getter returns that same list, so changes made through either
	 * reference show in this object.
	 */
	private ArrayList<ImageEntity> photos;
	private String pname;
	private String score;
	private String time;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getIschoose() {
		return ischoose;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public ArrayList<ImageEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<ImageEntity> photos) {
		this.photos = photos;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getScore() {
		return score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
