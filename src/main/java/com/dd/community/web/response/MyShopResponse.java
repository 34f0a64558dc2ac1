/*
 * Returns a page of MyShopsBean entries with the usual newtime, droptime and allnum strings, plus
 * a second list, dvytypes, of LogisticsStatusBean. The two lists are set separately and are not
 * linked by index or key in this class, so matching an entry to a logistics status is left to the
 * code that reads them.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LogisticsStatusBean;
import com.dd.community.mode.MyShopsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyShopResponse implements  Serializable{
    /**
	 * 我的订单
	 */
	private String newtime;
	
	private  String droptime;
	
	private String allnum;
	
	private ArrayList<MyShopsBean>  list;

	
	/**
	 * Null until setDvytypes is called, and independent of list.
	 */
	private ArrayList<LogisticsStatusBean> dvytypes;
	

	public ArrayList<LogisticsStatusBean> getDvytypes() {
		return dvytypes;
	}

	public void setDvytypes(ArrayList<LogisticsStatusBean> dvytypes) {
		this.dvytypes = dvytypes;
	}

	public String getNewtime() {
		return newtime;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public ArrayList<MyShopsBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyShopsBean> list) {
		this.list = list;
	}
	

}
