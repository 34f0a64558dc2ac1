/*
 * Wraps one page of HouseRentEntity items with paging strings: allnum for the total count, newtime
 * and updatetime as time markers, and a commcode. Every field is set and read unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.HouseRentEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseListResponse implements Serializable {

	/**
	 * A string, not a number, so comparing it with list.size() to decide whether more pages remain
	 * needs parsing first.
	 */
	private String allnum; //总条目数
	private String newtime;  //最新更新时间
	private String updatetime;  //急需更新时间
	private ArrayList<HouseRentEntity> list; //列表
	private String commcode; //小区编号


	
	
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

	public ArrayList<HouseRentEntity> getList() {
		return list;
	}

	public void setList(ArrayList<HouseRentEntity> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

}
