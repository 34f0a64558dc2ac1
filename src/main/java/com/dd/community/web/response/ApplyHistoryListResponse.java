/*
 * Carries one page of ApplyHistoryEntity rows with the newest and previous refresh times, a total
 * count and a community code, all as strings with plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ApplyHistoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我申请的列表
 */
public class ApplyHistoryListResponse implements Serializable {

	private String newtime;//最新刷新时间
	private String updatetime;//上次刷新时间
	/**
	 * Kept as a String, so callers must parse it before any arithmetic. It is set apart from list,
	 * so nothing keeps it equal to list.size().
	 */
	private String allnum;//后台数据总条数
	private String commcode;//小区代码
	private ArrayList<ApplyHistoryEntity> list;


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

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<ApplyHistoryEntity> getList() {
		return list;
	}

	public void setList(ArrayList<ApplyHistoryEntity> list) {
		this.list = list;
	}


}
