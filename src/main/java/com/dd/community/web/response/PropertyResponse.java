/*
 * Holds four String fields and an ArrayList of PropertyBean items with direct get/set pairs;
 * nothing is derived or checked.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PropertyBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PropertyResponse implements Serializable {
	/**
	 * Fixes the stream version, so compatible field changes do not alter the UID the runtime
	 * compares when reading.
	 */
	private static final long serialVersionUID = 2740580020011108654L;
	private String commcode;
	private String updatetime;
	private String newtime;
	/**
	 * This count is independent of list, and nothing here ties it to list.size() or parses it as a
	 * number.
	 */
	private String allnum;
	private ArrayList<PropertyBean> list;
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
	public ArrayList<PropertyBean> getList() {
		return list;
	}
	public void setList(ArrayList<PropertyBean> list) {
		this.list = list;
	}
}
