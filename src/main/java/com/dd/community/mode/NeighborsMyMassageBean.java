/*
 * Carries the same post data as NeighborsMassageBean: user id and nickname, post name, publish
 * date, comment and praise counts, text, reward, state, remaining days and photos, but no member
 * icon field. All scalar values are Strings passed through unchanged by plain accessors. No
 * serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * any change to the fields changes it.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.List;

public class NeighborsMyMassageBean implements Serializable{
	private String uid;  
	private String userid;
	private String nickname;
	private String potname;
	private String publishdate;
	private String cmmtnum;
	private String praise;
	private String detail;
	private String integrationreward;
	private String state;
	private String surplusday;
	/**
	 * Holds the list reference given to setPhotos rather than a copy; null until set.
	 */
	private List<ImageEntity> photos;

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
	public List<ImageEntity> getPhotos() {
		return photos;
	}
	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}
}
