/*
 * Carries a page of FriendCircleBean posts with a newest time, a drop time for the last pulled
 * item, a total count, a community code and the user's points, all as strings. No serialVersionUID
 * is declared.
 */
package com.dd.community.web.response;

import com.dd.community.mode.FriendCircleBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 全部动态查询
 */
public class CircleDynamicResponse  implements Serializable{
	private String newtime;//最新刷新时间
	private String allnum;//后台数据总条数
	private String commcode;//小区代码
	/**
	 * Set apart from newtime. Nothing here checks that the two times are ordered or parseable.
	 */
	private String droptime;//最后一条下拉数据的时间
	private ArrayList<FriendCircleBean> list;
	/**
	 * Points are a string like the counts, so callers must parse it and handle null.
	 */
	private String mypoints;//我已获得的积分
	public String getMypoints() {
		return mypoints;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getAllnum() {
		return allnum;
	}
	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}


	public ArrayList<FriendCircleBean> getList() {
		return list;
	}

	public void setList(ArrayList<FriendCircleBean> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
}
