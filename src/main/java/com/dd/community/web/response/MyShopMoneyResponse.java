/*
 * Same paging shape as MyShopJifResponse (newtime, droptime and allnum strings plus an ArrayList),
 * here of MyShopMoneyBean. Nothing is computed; each getter returns what its setter stored.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyShopMoneyBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的消費
 *
 */
public class MyShopMoneyResponse  implements  Serializable{
   private String newtime;
	
	private  String droptime;
	
	/**
	 * Not updated when setList is called, so it must be set separately to match the list.
	 */
	private String allnum;
	
	private ArrayList<MyShopMoneyBean> list;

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

	public ArrayList<MyShopMoneyBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyShopMoneyBean> list) {
		this.list = list;
	}
	
	

}
