/*
 * Holds two code strings and an ArrayList of PpayrsrformBean items under the name prolist, plus a
 * toString that prints all three fields.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PpayrsrformBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 维修表格
 */
public class PpayrsrformResponse implements Serializable {

	/**
	 * No serialVersionUID is declared, so any field change alters the one the runtime derives.
	 */
	private String commcode;
	private String housecode;
	private ArrayList<PpayrsrformBean> prolist;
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
	public ArrayList<PpayrsrformBean> getProlist() {
		return prolist;
	}
	public void setProlist(ArrayList<PpayrsrformBean> prolist) {
		this.prolist = prolist;
	}
	@Override
	public String toString() {
		// Appending prolist prints each PpayrsrformBean through its own toString, and a null field
		// prints as the text null.
		return "PpayrsrformResponse [commcode=" + commcode + ", housecode="
				+ housecode + ", prolist=" + prolist + "]";
	}
	
}
