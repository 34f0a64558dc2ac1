/*
 * Pairs a type String with a list of PayMentBean items; getList returns the stored list itself.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class PpayrsrformBean implements Serializable {
	private ArrayList<PayMentBean> list;
	private String type;

	public ArrayList<PayMentBean> getList() {
		return list;
	}

	public String getType() {
		return type;
	}
}
