/*
 * Pairs a commcode string with an ArrayList of MyPropertyBean, and declares a fixed
 * serialVersionUID.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyPropertyBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的小区列表
 * 
 *
 */
public class MycprotlistResponse implements Serializable {

	private static final long serialVersionUID = 5408487353997230105L;

	private String commcode;

	private ArrayList<MyPropertyBean> list;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<MyPropertyBean> getList() {
		return list;
	}

	public void setList(ArrayList<MyPropertyBean> list) {
		this.list = list;
	}

	/**
	 * Static accessor for the serialization constant; it reads no instance state and returns the
	 * same value for every object.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
