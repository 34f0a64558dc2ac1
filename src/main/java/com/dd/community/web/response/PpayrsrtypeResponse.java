/*
 * Holds a code string and an ArrayList of PayTypeBean items, both set and returned by reference.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PayTypeBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 维修表格分类
 */
public class PpayrsrtypeResponse implements Serializable {

	/**
	 * Declared so the runtime does not derive the stream version from the class shape.
	 */
	private static final long serialVersionUID = 6210837030353052965L;

	private String commcode;
	private ArrayList<PayTypeBean> list;
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<PayTypeBean> getList() {
		return list;
	}
	public void setList(ArrayList<PayTypeBean> list) {
		this.list = list;
	}
	
}
