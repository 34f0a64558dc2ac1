/*
 * Carries a page of LifeQuestionnaireBean entries with allnum, newtime and droptime strings.
 * Unlike LifeFeedResponse, its list is typed as ArrayList, so setList accepts only that class.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeQuestionnaireBean;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeQuestionnaireResponse implements Serializable {
	/**
	 * Set independently of list, so nothing ties it to the list size; a page of 10 items can carry
	 * an allnum of 57.
	 */
	private String allnum;//总条数
	private String newtime;//最新时间
	private String droptime;//刷新时间

	
	
	private ArrayList<LifeQuestionnaireBean> list;//调查问卷列表

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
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

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public ArrayList<LifeQuestionnaireBean> getList() {
		return list;
	}

	public void setList(ArrayList<LifeQuestionnaireBean> list) {
		this.list = list;
	}
	
	
	
}
