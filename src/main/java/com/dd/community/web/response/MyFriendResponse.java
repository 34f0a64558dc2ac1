/*
 * Returns an ArrayList of MyFriendBean alongside newfriendsnum, a separate count kept as a string
 * and not derived from the list.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyFriendBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFriendResponse implements Serializable{
	/**
	 * Set on its own; setList leaves it unchanged.
	 */
	private String newfriendsnum ;
	
	private ArrayList<MyFriendBean> list;

	
	
	public String getNewfriendsnum() {
		return newfriendsnum;
	}

	public void setNewfriendsnum(String newfriendsnum) {
		this.newfriendsnum = newfriendsnum;
	}

	public ArrayList<MyFriendBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyFriendBean> list) {
		this.list = list;
	}
	

}
