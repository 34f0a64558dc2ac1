/*
 * Holds one neighbor post as a serializable data holder: the poster's ids and names, its photo
 * list, publish date, comment and praise counts, text, reward, state, days remaining and member
 * icon. Every value other than the photos is kept as a String, so counts and dates reach callers
 * unparsed and any numeric handling falls to them. Getters and setters only read and write the
 * fields with no checks, so any field may be null.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.List;

public class NeighborsMassageBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String uid;  
	private String userid;
	private String nickname;
	private String potname;
	/**
	 * Stores the list reference passed to setPhotos, not a copy, so later changes made through the
	 * caller's list show up here; null until set.
	 */
	private List<ImageEntity> photos;
	private String publishdate;
	private String cmmtnum;
	private String praise;
	private String detail;
	private String integrationreward;
	private String state;
	private String surplusday; // 剩余多少天
	private String tagphoto;//会员图标

	public String getTagphoto() {
		return tagphoto;
	}
	public void setTagphoto(String tagphoto) {
		this.tagphoto = tagphoto;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}
	public String getPublishdate() {
		return publishdate;
	}
	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}
	public String getCmmtnum() {
		return cmmtnum;
	}
	public void setCmmtnum(String cmmtnum) {
		this.cmmtnum = cmmtnum;
	}
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getIntegrationreward() {
		return integrationreward;
	}
	public void setIntegrationreward(String integrationreward) {
		this.integrationreward = integrationreward;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getSurplusday() {
		return surplusday;
	}
	public void setSurplusday(String surplusday) {
		this.surplusday = surplusday;
	}
	/**
	 * Returns the literal 1, which equals serialVersionUID; keep the two in step if the serialized
	 * form is ever versioned.
	 */
	public static long getSerialversionuid() {
		return 1;
	}
	public List<ImageEntity> getPhotos() {
		return photos;
	}
	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}
}
