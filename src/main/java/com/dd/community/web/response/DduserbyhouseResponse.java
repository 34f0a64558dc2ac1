/*
 * Holds a validnumber string and an ArrayList of UserbyhouseBean entries, each set and returned
 * unchanged with no link between the two.
 */
package com.dd.community.web.response;

import com.dd.community.mode.UserbyhouseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DduserbyhouseResponse implements Serializable {
	/**
	 * A fixed serialVersionUID lets previously serialized instances load; changing it makes them
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 2958212553438921188L;
	private String validnumber;


	public String getValidnumber() {
		return validnumber;
	}

	public void setValidnumber(String validnumber) {
		this.validnumber = validnumber;
	}

	public ArrayList<UserbyhouseBean> getList() {
		return list;
	}

	public void setList(ArrayList<UserbyhouseBean> list) {
		this.list = list;
	}

	private ArrayList<UserbyhouseBean> list;
	
	
}
