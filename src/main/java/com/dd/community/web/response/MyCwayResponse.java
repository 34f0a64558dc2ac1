/*
 * Pairs a commcode string with an ArrayList of MycwayBean, read and written through plain
 * accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MycwayBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投诉
 * 
 *
 */
public class MyCwayResponse implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8576179938989111693L;
	private String commcode;
	private ArrayList<MycwayBean> list;
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<MycwayBean> getList() {
		return list;
	}
	public void setList(ArrayList<MycwayBean> list) {
		this.list = list;
	}
	
	
	
}
