/*
 * Carries one post's detail as string fields plus a list of ImageEntity photos, filled through
 * setters and read through getters with no logic between them. Counts such as cmmtnum and praise,
 * the reward in integrationreward, and surplusday are all strings, so arithmetic on them needs
 * parsing first. The state field is a bare string whose allowed values are not fixed here.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ImageEntity;

import java.io.Serializable;
import java.util.List;

public class HelpDatilMassageResponse implements Serializable {
	private String uid;
	private String userid;
	private String nickname;
	private String potname;
	private String publishdate;
	private String cmmtnum;  //评论数量
	private String praise; //点赞数量
	private String detail;
	private String integrationreward; //悬赏积分
	private String state;  //状态
	private String surplusday; //剩余天数
	/**
	 * Kept apart from photos, and typed as a single string rather than an ImageEntity.
	 */
	private String tagphoto;
	
	/**
	 * The list reference is stored and handed back as is: getPhotos returns the same List passed
	 * to setPhotos, so a change made through either side is seen by the other. It stays null until
	 * set.
	 */
	private List<ImageEntity> photos;



	public List<ImageEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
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

	public String getTagphoto() {
		return tagphoto;
	}

	public void setTagphoto(String tagphoto) {
		this.tagphoto = tagphoto;
	}



	
	
}
