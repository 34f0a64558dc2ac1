/*
 * Pairs newtime, droptime and allnum strings with an ArrayList of DdoverhanglistBean entries.
 * Nothing ties allnum to the list's size, so allnum "12" may be set beside a list of 5 entries.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdoverhanglistBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdoverhanglistResponse implements Serializable {
	private String newtime;// 信息更新时间
	private String droptime;// 更新记录截止日期
	private String allnum;// 全部条数
	private ArrayList<DdoverhanglistBean> list;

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

	public ArrayList<DdoverhanglistBean> getList() {
		return list;
	}

	public void setList(ArrayList<DdoverhanglistBean> list) {
		this.list = list;
	}

}
