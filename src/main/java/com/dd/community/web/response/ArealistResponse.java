/*
 * Holds a list of CircumBean entries with a community code, a total count and two refresh times,
 * all as strings. The class is serializable with a fixed serialVersionUID.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CircumBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 附近列表
 */
public class ArealistResponse  implements Serializable{

	/**
	 * A fixed id keeps the serialization identity stable when fields are added or removed. Change
	 * it only when old serialized data must be refused.
	 */
	private static final long serialVersionUID = -2369007730240794170L;

	private String newtime;//  (系统当前)最新刷新时间
	private String updatetime;//  (客户端保存的)上次刷新时间
	private String allnum;//    后台数据总条数
	private String commcode;//小区代码
	private ArrayList<CircumBean> list;
	public String getAllnum() {
		return allnum;
	}


	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}


	public String getUpdatetime() {
		return updatetime;
	}


	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}


	public String getNewtime() {
		return newtime;
	}


	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}



	public String getCommcode() {
		return commcode;
	}


	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


	public ArrayList<CircumBean> getList() {
		return list;
	}


	public void setList(ArrayList<CircumBean> list) {
		this.list = list;
	}





}
