/*
 * Holds six strings plus an ArrayList of DdInfoBean entries, each read and written directly
 * through its own getter and setter. Nothing is derived or validated, so an unset field or list
 * stays null.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdobligationResponse implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * changes; changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 7067844848386752782L;
	private String newtime;//信息更新时间
	private String updatetime;// 更新记录截止日期
	/**
	 * allnum is text and not linked to list, so a caller must not assume it equals list.size();
	 * "25" can accompany a shorter list.
	 */
	private String allnum;// 全部条数

	private String commcode;
	private String housecode;
	private String userid;
	private ArrayList<DdInfoBean> list;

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

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUserid() {
		return userid;
	}
	
	public ArrayList<DdInfoBean> getList(){
		return list;
	}
	
	public void setList(ArrayList<DdInfoBean> list){
		this.list = list;
	}
	
	public void setUserid(String userid) {
		this.userid = userid;
	}

}
