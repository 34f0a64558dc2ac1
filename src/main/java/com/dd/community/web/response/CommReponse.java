/*
 * Holds the full detail view of one activity: author and community, counters and like state, image
 * and head lists, a comment list with paging fields, and event data such as times, place, cost and
 * head counts. Every field is a String or a list, so numbers and flags need parsing by the caller.
 * Getters and setters are plain, the three list setters store the given references, and toString
 * prints all fields.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommentBean;
import com.dd.community.mode.ImageEntity;
import com.dd.community.mode.SupportEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class CommReponse implements Serializable {

	/**
	 * An explicit id keeps the serialization identity stable when fields are added.
	 * getSerialversionuid exposes it.
	 */
	private static final long serialVersionUID = -8286515858756830624L;

	/**
	 * Independent of tel. Nothing here keeps the two phone fields in sync.
	 */
	private String phone;///receiver_mobile收货人手机

	private String commcode;//小区代码
	private String newtime;//  (系统当前)最新刷新时间
	private String updatetime;//  (客户端保存的)上次刷新时间
	private String allnum;//后台数据总条数
	/**
	 * Sits beside newtime, updatetime and allnum. allnum is set on its own, and nothing ties it to
	 * list.size().
	 */
	private ArrayList<CommentBean> list;
	private String interactive;//它用来表示这个活动用户有没有参加，如果有查询详情
	private String title;	//活动标题
	/**
	 * uid and userid are separate fields, and userid is noted as the publisher's id, so do not use
	 * them in place of each other.
	 */
	private String uid	;//用户ID
	private String userid;//发布人用户编号
	private String nickname	;//发布人昵称
	private String potname;	//来自小区名称
	private String publishdate;//发布时间
	/**
	 * Counts are held as strings, so parse them before arithmetic and handle null when unset.
	 */
	private String cmmtnum	;//评论次数
	private String praise	;//点赞次数
	private String detail	;//详情
	private String integrationreward;
	/**
	 * The setter does no validation, so any string is accepted as is.
	 */
	private String state;//点赞1已点 0未点 

	private String surplusday;//剩余报名天数状态
	private String tagphoto;//标签图片

	/**
	 * The image and head lists are held by reference and are null until set.
	 */
	private List<ImageEntity> photos;//	图片

	private List<SupportEntity> heads;//	头像
	private String unit;	//单位
	
	/**
	 * Times are plain strings. Nothing here parses them or checks that begintime comes before
	 * overtime.
	 */
	private String begintime;//	开始时间
	private String activitytime	;//举行时间
	private String place;//	举行地点
	private String cost	;//费用
	private String overtime;//	截止时间
	/**
	 * applynum and nownum are separate strings, and the class does not check that nownum stays
	 * within applynum.
	 */
	private String applynum;//	报名人数
	private String nownum	;//已有人数
	/**
	 * Like the other flags, it is stored unchecked, so values other than 1 and 0 pass through.
	 */
	private String isapply;//	是否已申请	1已申请 0未申请
	private String timestatus	;
	private String tel	;//手机号



	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAllnum() {
		return allnum;
	}
	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}
	public String getNewtime() {
		return newtime;
	}
	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<CommentBean> getList() {
		return list;
	}
	public void setList(ArrayList<CommentBean> list) {
		this.list = list;
	}
	public String getInteractive() {
		return interactive;
	}
	public void setInteractive(String interactive) {
		this.interactive = interactive;
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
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
	 * A static accessor that returns the constant id and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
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
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getActivitytime() {
		return activitytime;
	}
	public void setActivitytime(String activitytime) {
		this.activitytime = activitytime;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getOvertime() {
		return overtime;
	}
	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}
	public String getApplynum() {
		return applynum;
	}
	public void setApplynum(String applynum) {
		this.applynum = applynum;
	}
	public String getNownum() {
		return nownum;
	}
	public void setNownum(String nownum) {
		this.nownum = nownum;
	}
	public String getIsapply() {
		return isapply;
	}
	public void setIsapply(String isapply) {
		this.isapply = isapply;
	}
	public String getTimestatus() {
		return timestatus;
	}
	public void setTimestatus(String timestatus) {
		this.timestatus = timestatus;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Joins every field in declaration order. Null fields print as null and lists use their own
	 * toString. Add any new field here too, or it will be missing from this text.
	 */
	@Override
	public String toString() {
		return "CommReponse [phone=" + phone + ", commcode=" + commcode + ", newtime=" + newtime + ", updatetime=" + updatetime + ", allnum=" + allnum + ", list=" + list + ", interactive=" + interactive + ", title=" + title + ", uid=" + uid + ", userid=" + userid + ", nickname=" + nickname + ", potname=" + potname + ", publishdate=" + publishdate + ", cmmtnum=" + cmmtnum + ", praise=" + praise + ", detail=" + detail + ", integrationreward=" + integrationreward + ", state=" + state + ", surplusday=" + surplusday + ", tagphoto=" + tagphoto + ", photos=" + photos + ", heads=" + heads + ", unit=" + unit + ", begintime=" + begintime + ", activitytime=" + activitytime + ", place=" + place + ", cost=" + cost + ", overtime=" + overtime + ", applynum=" + applynum + ", nownum=" + nownum + ", isapply=" + isapply + ", timestatus=" + timestatus + ", tel=" + tel + "]";
	}


}
