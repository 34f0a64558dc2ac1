/*
 * Holds a list of ShopBean items together with six string values (allnum, newtime, droptime,
 * mypoints, type, commcode), exposed through get/set pairs with no logic.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ShopBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoplistResponse implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized forms compatible when fields are added or
	 * removed: as long as this number is left unchanged, fields missing from an older stream
	 * deserialize as null instead of failing.
	 */
	private static final long serialVersionUID = -5589079157471793032L;
	private String allnum;
	private String newtime;
	private String droptime;
	private String mypoints;
	public String getDroptime() {
		return droptime;
	}
	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}
	/**
	 * These fields sit between accessors; Java does not care about declaration order, so type and
	 * list behave like every other instance field.
	 */
	private String type;
	private ArrayList<ShopBean>list;

	private String commcode;
	public String getMypoints() {
		return mypoints;
	}
	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAllnum() {
		return allnum;
	}
	public void setAllnum(String allnum) {
		this.allnum = allnum;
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
	public ArrayList<ShopBean> getList() {
		return list;
	}
	public void setList(ArrayList<ShopBean> list) {
		this.list = list;
	}
}
