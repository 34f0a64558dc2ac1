/*
 * Has the same shape as NeighborsMassageResponse without mypoints and labelcode: a
 * NeighborsMyMassageBean list plus updatetime, newtime, allnum and commcode strings.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NeighborsMyMassageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NeighborsMyMassageResponse implements Serializable {
	private String updatetime;
	private String newtime;
	private String allnum;
	private ArrayList<NeighborsMyMassageBean> list;
	private String commcode;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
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

	public ArrayList<NeighborsMyMassageBean> getList() {
		return list;
	}

	/**
	 * The list is stored by reference and may be null, so readers should check it before
	 * iterating.
	 */
	public void setList(ArrayList<NeighborsMyMassageBean> list) {
		this.list = list;
	}

}
