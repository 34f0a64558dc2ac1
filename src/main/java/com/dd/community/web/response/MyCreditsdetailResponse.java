/*
 * Holds a single ArrayList of MyCreditsDetailBean entries; getList hands back the same list object
 * set by setList, so edits to it are shared.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyCreditsDetailBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCreditsdetailResponse  implements Serializable{
   /**
	 * 积分消费情况
	 */
	private ArrayList<MyCreditsDetailBean> list;
	

	public ArrayList<MyCreditsDetailBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyCreditsDetailBean> list) {
		this.list = list;
	}
	
	
}
