/*
 * Holds two code strings and an ArrayList of PayHistoryListBean items, each kept by reference
 * through plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PayHistoryListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PpayhstlistReponse implements Serializable{

	/**
	 * Fixes the stream version, so the runtime does not derive a new one from the class shape when
	 * fields change.
	 */
	private static final long serialVersionUID = 5080810625430412433L;
	private String commcode;
	private String housecode;
	private ArrayList<PayHistoryListBean> list;
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getHousecode() {
		return housecode;
	}
	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}
	public ArrayList<PayHistoryListBean> getList() {
		return list;
	}
	public void setList(ArrayList<PayHistoryListBean> list) {
		this.list = list;
	}
	
}
