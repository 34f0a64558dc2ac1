/*
 * Bundles a list of ShopHistoryEntity items with four string values (newtime, updatetime, allnum,
 * commcode) using plain get/set pairs and no other logic.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ShopHistoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field changes it, and reading instances serialized before the change then fails
 * with InvalidClassException.
 */
public class ShopHistoryListResponse implements Serializable {
	private String newtime;
	private String updatetime;
	private String allnum;
	private String commcode;
	private ArrayList<ShopHistoryEntity> list;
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
	public ArrayList<ShopHistoryEntity> getList() {
		return list;
	}
	public void setList(ArrayList<ShopHistoryEntity> list) {
		this.list = list;
	}

}
