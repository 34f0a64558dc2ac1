/*
 * Holds a list of QuestionnaireBean items with three string values, allnum, newtime and droptime,
 * through plain get/set pairs.
 */
package com.dd.community.web.response;

import com.dd.community.mode.QuestionnaireBean;

import java.util.ArrayList;

/**
 * Unlike the other response holders here it does not implement Serializable, so Java object
 * serialization of an instance fails with NotSerializableException.
 */
public class QuestionnaireResponse {

	private String allnum;
	private ArrayList<QuestionnaireBean> list;
	private String newtime;
	private String droptime;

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

	public ArrayList<QuestionnaireBean> getList() {
		return list;
	}

	public void setList(ArrayList<QuestionnaireBean> list) {
		this.list = list;
	}
}
