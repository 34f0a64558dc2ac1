/*
 * Pairs newtime, droptime and allnum strings with an ArrayList of DdobligationlistBean entries,
 * and adds a toString that prints all four. Every accessor stores or returns its field unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdobligationlistBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdobligationlistResponse implements Serializable {

	private String newtime;// 信息更新时间
	private String droptime;// 更新记录截止日期
	private String allnum;// 全部条数
	private ArrayList<DdobligationlistBean> list;

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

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

	public ArrayList<DdobligationlistBean> getList() {
		return list;
	}

	public void setList(ArrayList<DdobligationlistBean> list) {
		this.list = list;
	}

	/**
	 * Nulls print as "null" and the list prints through its elements' toString, e.g. allnum "2"
	 * with no other values set gives "DdobligationlistResponse [newtime=null, droptime=null,
	 * allnum=2, list=null]".
	 */
	@Override
	public String toString() {
		return "DdobligationlistResponse [newtime=" + newtime + ", droptime=" + droptime + ", allnum=" + allnum
				+ ", list=" + list + "]";
	}

}
