/*
 * Serializable page of MyCommentBean entries with allnum and droptime, both kept as strings rather
 * than numbers, exposed only through getters.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyCommentBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCommentResponse implements Serializable {
	private String allnum;
	private String droptime;
	private ArrayList<MyCommentBean> list;

	public String getAllnum() {
		return allnum;
	}

	public String getDroptime() {
		return droptime;
	}

	public ArrayList<MyCommentBean> getList() {
		return list;
	}
}
