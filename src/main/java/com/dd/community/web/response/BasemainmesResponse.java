/*
 * Pairs a community code with a list of MainMsgBean items. It is serializable with an explicit id,
 * and the list is shared by reference through its getter and setter.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MainMsgBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BasemainmesResponse implements Serializable {
	private static final long serialVersionUID = -3344849035925369049L;
	private String commcode;

	private ArrayList<MainMsgBean> list;




	public String getCommcode() {
		return commcode;
	}


	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


	public ArrayList<MainMsgBean> getList() {
		return list;
	}

	public void setList(ArrayList<MainMsgBean> list) {
		this.list = list;
	}



}
