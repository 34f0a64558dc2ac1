/*
 * Pairs a commcode string with an ArrayList of MyCmapBean through plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyCmapBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares a fixed serialVersionUID, so serialized data stays readable after field changes only
 * while that constant is kept as is.
 */
public class MyCmapResponse  implements Serializable{
	
	/**
	 * 小区福利
	 */
	private static final long serialVersionUID = 4279151223986822925L;
	
	private String commcode;
	private ArrayList<MyCmapBean> list;
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<MyCmapBean> getList() {
		return list;
	}
	public void setList(ArrayList<MyCmapBean> list) {
		this.list = list;
	}
	
	

}
