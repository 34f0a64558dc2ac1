/*
 * Holds a list of CommunityCenterEntity rows with a community code, the current and last refresh
 * times and a total count, all as strings with plain accessors. No serialVersionUID is declared,
 * so changing fields changes the computed id.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommunityCenterEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 社区活动中心
 */
public class CommunityActivityCenterResponse implements Serializable {
	private String commcode;//小区代码
	private String newtime;//  (系统当前)最新刷新时间
	private String updatetime;//  (客户端保存的)上次刷新时间
	/**
	 * Not derived from list, so callers must parse it and cannot assume it matches list.size().
	 */
	private String allnum;//后台数据总条数

	private ArrayList<CommunityCenterEntity> list;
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



	public ArrayList<CommunityCenterEntity> getList() {
		return list;
	}
	public void setList(ArrayList<CommunityCenterEntity> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

}
