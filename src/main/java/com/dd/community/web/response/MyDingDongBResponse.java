/*
 * Carries a page of DdintegrationBean entries with allnum, newtime, updatetime and commcode
 * strings: the same paging fields as HouseListResponse, but with a different item type.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdintegrationBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的丁咚币
 * 
 *
 */
public class MyDingDongBResponse implements Serializable{
	private String allnum; //总条目数
	private String newtime;  //最新更新时间
	/**
	 * Named updatetime where the Life responses use droptime, so code shared between these classes
	 * cannot rely on one accessor name.
	 */
	private String updatetime;  //急需更新时间
	
	
	private String commcode;
	private ArrayList<DdintegrationBean> list;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<DdintegrationBean> getList() {
		return list;
	}

	public void setList(ArrayList<DdintegrationBean> list) {
		this.list = list;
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

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

}
