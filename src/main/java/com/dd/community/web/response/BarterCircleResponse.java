/*
 * Describes one post: author id and nickname, community name, publish date, counters, the caller's
 * like state, text, photos, head images, a top flag and a tag image. Counters and flags are
 * strings, not numbers. No serialVersionUID is declared, so the computed one changes whenever
 * fields change.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.SupportEntity;

import java.io.Serializable;
import java.util.List;

public class BarterCircleResponse implements Serializable {

	private String exchangeid;//	交换圈编号
	private String userid;//	用户编号
	private String nickname;//	昵称
	private String potname;//	小区名称
	private String publishdate;//	发布时间
	/**
	 * Counts arrive as strings, so parse them before comparing or adding, and expect null when
	 * unset.
	 */
	private String cmmtnum;//	评论次数
	private String praise;//	点赞次数
	/**
	 * The setter does no checking, so values other than 1 and 0 pass through as given.
	 */
	private String state;//	点赞1已点 0未点
	private String detail;//	详情
	/**
	 * Both lists are held by reference and stay null until their setters run.
	 */
	private List<ImageEntity> photos;//	图片
	private List<SupportEntity> heads;//	头像
	private String topstate;//置顶
	private String tagphoto;//	标签图片
	public String getTagphoto() {
		return tagphoto;
	}
	public void setTagphoto(String tagphoto) {
		this.tagphoto = tagphoto;
	}
	public String getTopstate() {
		return topstate;
	}
	public void setTopstate(String topstate) {
		this.topstate = topstate;
	}
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getExchangeid() {
		return exchangeid;
	}
	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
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
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public List<ImageEntity> getPhotos() {
		return photos;
	}
	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}
	public List<SupportEntity> getHeads() {
		return heads;
	}
	public void setHeads(List<SupportEntity> heads) {
		this.heads = heads;
	}


}
