/*
 * Carries a page of LifeUbean entries as a List with allnum and droptime strings; the accessors
 * store and return values unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeUbean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的楼主
 * 
 */
public class MyOwnerResponse implements Serializable {
	private String allnum; // 总条目数
	private String droptime; // 急需更新时间

	/**
	 * Typed as List, unlike the ArrayList fields elsewhere, so any List implementation can be
	 * passed in.
	 */
	private List<LifeUbean> list;
	
	

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public List<LifeUbean> getList() {
		return list;
	}

	public void setList(List<LifeUbean> list) {
		this.list = list;
	}

}
