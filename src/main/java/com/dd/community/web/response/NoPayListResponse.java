/*
 * Returns a list of PayListBean with droptime, newtime and allnum strings; each field is null
 * until it is set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PayListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NoPayListResponse implements Serializable {
	private String droptime;
	private String allnum;
	private ArrayList<PayListBean> list;
	private String newtime;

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

	public ArrayList<PayListBean> getList() {
		return list;
	}

	public void setList(ArrayList<PayListBean> list) {
		// Keeps the caller's list reference rather than a copy, and accepts null.
		this.list = list;
	}

}
