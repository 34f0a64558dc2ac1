/*
 * Serializable holder for a list of ChatAllHistoryDataBean items plus the allnum, newtime and
 * updatetime strings, all exposed through getters.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ChatAllHistoryDataBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatAllHistoryDataResponse implements Serializable {
	/**
	 * allnum is a String, so callers must parse it before using it as a number.
	 */
	private String allnum;
	private ArrayList<ChatAllHistoryDataBean> list;
	private String newtime;
	private String updatetime;

	public String getAllnum() {
		return allnum;
	}

	public ArrayList<ChatAllHistoryDataBean> getList() {
		return list;
	}

	public String getNewtime() {
		return newtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
