/*
 * Pairs an ArrayList of FlagLableEntity entries with a commcode string; both are stored and
 * returned exactly as set, the list by reference with no copying.
 */
package com.dd.community.web.response;

import com.dd.community.mode.FlagLableEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FlagLableResponse implements Serializable {
	private ArrayList<FlagLableEntity> list;
	private String commcode;//小区编码
	public ArrayList<FlagLableEntity> getList() {
		return list;
	}
	public void setList(ArrayList<FlagLableEntity> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	
}
