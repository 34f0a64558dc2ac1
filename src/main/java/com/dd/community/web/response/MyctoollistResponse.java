/*
 * Pairs a commcode string with an ArrayList of ToolRentBean through plain accessors: the same
 * shape as MycprotlistResponse, without the static version getter.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ToolRentBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyctoollistResponse implements Serializable {

	private static final long serialVersionUID = 1064010602736332048L;

	private String commcode;

	/**
	 * Null until setList runs; getList returns that same instance.
	 */
	private ArrayList<ToolRentBean> list;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<ToolRentBean> getList() {
		return list;
	}

	public void setList(ArrayList<ToolRentBean> list) {
		this.list = list;
	}

	
	
}
