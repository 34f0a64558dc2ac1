/*
 * Holds one page of AttentionEntity rows with the newest and previous refresh times, a total count
 * and a community code. All scalars are strings with plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.AttentionEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleAttentionListResponse implements Serializable {

	private String newtime;//最新刷新时间
	private String updatetime;//上次刷新时间
	/**
	 * A String, not a number, so parse it before use. It is set apart from list, so nothing keeps
	 * it equal to list.size().
	 */
	private String allnum;//后台数据总条数
	/**
	 * 小区代码
	 */
	private String commcode;
	private ArrayList<AttentionEntity> list;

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

	public ArrayList<AttentionEntity> getList() {
		return list;
	}

	public void setList(ArrayList<AttentionEntity> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
}
