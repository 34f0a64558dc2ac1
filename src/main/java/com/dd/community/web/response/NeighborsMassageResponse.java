/*
 * Carries a list of NeighborsMassageBean with updatetime and newtime, a total count allnum,
 * commcode, mypoints and labelcode, all strings set and read through plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NeighborsMassageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NeighborsMassageResponse implements Serializable {
	private String updatetime;
	private String newtime;
	/**
	 * allnum is set on its own rather than derived from list, so whoever fills the response must
	 * keep it consistent with the list it sends.
	 */
	private String allnum;
	private String commcode;
	private ArrayList<NeighborsMassageBean> list;
	private String mypoints;
	private String labelcode;

	public String getLabelcode() {
		return labelcode;
	}

	public void setLabelcode(String labelcode) {
		this.labelcode = labelcode;
	}

	public String getMypoints() {
		return mypoints;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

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

	public ArrayList<NeighborsMassageBean> getList() {
		return list;
	}

	/**
	 * Keeps the passed list itself; changes the caller makes to it afterwards are visible to
	 * anyone reading getList.
	 */
	public void setList(ArrayList<NeighborsMassageBean> list) {
		this.list = list;
	}

}
