/*
 * Serializable record of nineteen text values and two lists, one of CommentBean and one of
 * ImageBean. Every field has a getter and setter except cmmtnum and publishdate, which have
 * getters only and stay null unless filled by other means such as deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class's members.
 * Adding, removing or renaming a field therefore stops earlier serialized copies from reading
 * back.
 */
public class CommunityDetailEntity implements Serializable {
	private String activitytime;
	private String applynum;
	private String begintime;
	/**
	 * Null until setcList is called, so callers must check before iterating. The setter keeps the
	 * given list itself, so later changes to that list show through getcList.
	 */
	private ArrayList<CommentBean> cList;
	private String cmmtnum;
	private String commnum;
	private String cost;
	private String detail;
	private String interactive;
	private String isapply;
	/**
	 * Also null until it is set. getList returns the stored list, so a caller that modifies it
	 * changes this entity.
	 */
	private ArrayList<ImageBean> list;
	private String nownum;
	private String overtime;
	private String place;
	private String praise;
	private String publishdate;
	private String tel;
	private String time;
	private String timestatus;
	private String title;
	private String unit;

	public String getActivitytime() {
		return activitytime;
	}

	public void setActivitytime(String activitytime) {
		this.activitytime = activitytime;
	}

	public String getApplynum() {
		return applynum;
	}

	public void setApplynum(String applynum) {
		this.applynum = applynum;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public ArrayList<CommentBean> getcList() {
		return cList;
	}

	public void setcList(ArrayList<CommentBean> cList) {
		this.cList = cList;
	}

	public String getCmmtnum() {
		return cmmtnum;
	}

	public String getCommnum() {
		return commnum;
	}

	public void setCommnum(String commnum) {
		this.commnum = commnum;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getInteractive() {
		return interactive;
	}

	public void setInteractive(String interactive) {
		this.interactive = interactive;
	}

	public String getIsapply() {
		return isapply;
	}

	public void setIsapply(String isapply) {
		this.isapply = isapply;
	}

	public ArrayList<ImageBean> getList() {
		return list;
	}

	public void setList(ArrayList<ImageBean> list) {
		this.list = list;
	}

	public String getNownum() {
		return nownum;
	}

	public void setNownum(String nownum) {
		this.nownum = nownum;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimestatus() {
		return timestatus;
	}

	public void setTimestatus(String timestatus) {
		this.timestatus = timestatus;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
