/*
 * Mirrors LifeFeedResponse field for field but carries LifeProblem items. The accessors add no
 * logic, so each value is whatever the caller set, or null.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeProblem;

import java.io.Serializable;
import java.util.List;

public class LifeProblemResponse implements Serializable {
	private String newtime;

	private String droptime;

	private String allnum;

	/**
	 * Declared as List, so any List implementation is accepted and the same reference is returned.
	 */
	private List<LifeProblem> list;
	
	

	public List<LifeProblem> getList() {
		return list;
	}

	public void setList(List<LifeProblem> list) {
		this.list = list;
	}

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

}
