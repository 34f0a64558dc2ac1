/*
 * Holds a list of SuggestionListEntity items with five string values (newtime, updatetime, allnum,
 * housecode, commcode) through plain get/set pairs; nothing here filters, counts or sorts the
 * list.
 */
package com.dd.community.web.response;

import com.dd.community.mode.SuggestionListEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SuggestionListResponse implements Serializable {
	/**
	 * All values are text and start null, and allnum is not derived from the list size; setting
	 * one does not update the other, so a caller that wants them to agree must set both.
	 */
	private String newtime;
	private String updatetime;
	private String allnum;
	private String housecode;
	private String commcode;
	private ArrayList<SuggestionListEntity>list;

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

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public ArrayList<SuggestionListEntity> getList() {
		return list;
	}

	public void setList(ArrayList<SuggestionListEntity> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}



}
