/*
 * Bundles a list of VistorHistoryEntity items with four string values (allnum, updatetime,
 * newtime, commcode) through get/set pairs, with no logic tying allnum to the list's size.
 */
package com.dd.community.web.response;

import com.dd.community.mode.VistorHistoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Without a declared serialVersionUID, Java computes one from the class structure, so changing the
 * set of fields breaks reading instances that were serialized earlier.
 */
public class VistorHistoryListResponse implements Serializable {
	private String allnum;
	private String updatetime;
	private String newtime;
	private String commcode;
	private ArrayList<VistorHistoryEntity>list;
	public String getAllnum() {
		return allnum;
	}
	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getNewtime() {
		return newtime;
	}
	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<VistorHistoryEntity> getList() {
		return list;
	}
	public void setList(ArrayList<VistorHistoryEntity> list) {
		this.list = list;
	}


}
