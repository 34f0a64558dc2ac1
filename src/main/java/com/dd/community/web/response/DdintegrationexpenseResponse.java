/*
 * Carries newtime, updatetime, allnum and commcode strings along with an ArrayList of
 * DdintegrationBean entries, all set and read through direct field accessors with no checks.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdintegrationBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdintegrationexpenseResponse implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
	 * edits; changing this number makes previously written streams fail with InvalidClassException
	 * on read.
	 */
	private static final long serialVersionUID = 4436741332603656960L;
	private String newtime;
	private String updatetime;
	private String allnum;
	private String commcode;
	private ArrayList<DdintegrationBean> list;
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
	public ArrayList<DdintegrationBean> getList() {
		return list;
	}
	public void setList(ArrayList<DdintegrationBean> list) {
		this.list = list;
	}
	
	
}
