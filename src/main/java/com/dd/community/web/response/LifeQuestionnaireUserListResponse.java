/*
 * Same shape as LifeQuestionnaireResponse: allnum, newtime and droptime strings plus an ArrayList,
 * here of LifeQuestionnaireUserListBean. Each setter stores its argument and each getter returns
 * it unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeQuestionnaireUserListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeQuestionnaireUserListResponse implements Serializable {
	private String allnum; // 总条数
	private String newtime; // 刷新时间
	private String droptime;//较早时间

	/**
	 * Starts as null, so a reader that iterates getList must check for null first.
	 */
	private ArrayList<LifeQuestionnaireUserListBean> list;

	
	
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

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public ArrayList<LifeQuestionnaireUserListBean> getList() {
		return list;
	}

	public void setList(ArrayList<LifeQuestionnaireUserListBean> list) {
		this.list = list;
	}

}
