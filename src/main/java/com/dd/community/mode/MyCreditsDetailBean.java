/*
 * Holds five read-only Strings, dummy, num, pname, point and status, plus a list of
 * MyCreditsDetailItemBean entries.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCreditsDetailBean implements Serializable {
	private String dummy;
	/**
	 * getList returns this same list instance, so edits made through it change this object.
	 */
	private ArrayList<MyCreditsDetailItemBean> list;
	private String num;
	private String pname;
	private String point;
	private String status;

	public String getDummy() {
		return dummy;
	}

	public ArrayList<MyCreditsDetailItemBean> getList() {
		return list;
	}

	public String getNum() {
		return num;
	}

	public String getPname() {
		return pname;
	}

	public String getPoint() {
		return point;
	}

	public String getStatus() {
		return status;
	}
}
