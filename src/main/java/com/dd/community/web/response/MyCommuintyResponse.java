/*
 * Wraps one ArrayList of MyCommuintyBean, with a getter that returns the stored instance and a
 * setter that replaces it; the list is null until set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyCommuintyBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的小区
 * 
 */
public class MyCommuintyResponse  implements Serializable{

	private ArrayList<MyCommuintyBean> list;

	public ArrayList<MyCommuintyBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyCommuintyBean> list) {
		this.list = list;
	}
	
}
