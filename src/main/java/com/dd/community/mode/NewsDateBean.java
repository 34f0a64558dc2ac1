/*
 * Holds one news item with its text, title, time, interaction text, publish days, counts, image
 * list and comment list. The comment list starts empty and only grows, because its setter appends
 * instead of replacing. The image list is stored by reference and starts null.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsDateBean implements Serializable{
	private static final long serialVersionUID = -7869161714269033192L;
	/**
	 * 内容
	 */
	private String detail;
	/**
	 * 评论数
	 */
	private String commnum;
	/**
	 * 赞数
	 */
	private String praise;
	/**
	 * Kept separately from commnum; each is set and read on its own, and nothing here keeps them
	 * equal.
	 */
	private String cmmtnum;
	
	private String allnum;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 发布时间
	 */
	private String time;
	/**
	 * 互动
	 */
	private String interactive;
	/**
	 * 发布天数
	 */
	private String publishdate;
	
	private ArrayList<ImageBean> list;
	
	/**
	 * Created eagerly, so getcList does not return null even before any comments are set.
	 */
	private ArrayList<CommentBean> cList = new ArrayList<CommentBean>();
	

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public String getCmmtnum() {
		return cmmtnum;
	}

	public void setCmmtnum(String cmmtnum) {
		this.cmmtnum = cmmtnum;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getInteractive() {
		return interactive;
	}

	public void setInteractive(String interactive) {
		this.interactive = interactive;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getCommnum() {
		return commnum;
	}

	public void setCommnum(String commnum) {
		this.commnum = commnum;
	}

	public ArrayList<CommentBean> getcList() {
		return cList;
	}

	/**
	 * Appends every element of the argument to the existing list, so two calls with lists of 3 and
	 * 2 comments leave 5. Passing null throws NullPointerException from addAll, and emptying the
	 * list takes getcList().clear().
	 */
	public void setcList(ArrayList<CommentBean> cList) {
		this.cList.addAll(cList);
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public ArrayList<ImageBean> getList() {
		return list;
	}

	public void setList(ArrayList<ImageBean> list) {
		this.list = list;
	}
	
	
	@Override
	public String toString() {
		return "NewsDateBean [detail=" + detail + ", commnum=" + commnum
				+ ", praise=" + praise + ", title=" + title + ", time=" + time
				+ ", interactive=" + interactive + ", publishdate="
				+ publishdate + ", cmmtnum=" + cmmtnum + ", list=" + list
				+ ", cList=" + cList + "]";
	}

}
