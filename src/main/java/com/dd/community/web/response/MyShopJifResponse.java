/*
 * Holds a page of MyShopJifBean entries with newtime, droptime and allnum strings, matching the
 * paging fields of MyShopMoneyResponse and MyShopResponse.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyShopJifBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyShopJifResponse implements  Serializable{
	
	private String newtime;
	 
	 private  String droptime;
	 
	 private String allnum;
	 /**
	  * getList returns this exact ArrayList, not a copy, so a caller that adds items alters the
	  * response itself.
	  */
	 private ArrayList<MyShopJifBean> list;
	 
	 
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
	public ArrayList<MyShopJifBean> getList() {
		return list;
	}
	public void setList(ArrayList<MyShopJifBean> list) {
		this.list = list;
	}
	 
	 

}
