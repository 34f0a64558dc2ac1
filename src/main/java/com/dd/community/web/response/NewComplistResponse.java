/*
 * Serializable page of CompBean entries with allnum, newtime and updatetime strings; all four
 * fields are read through getters only.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CompBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewComplistResponse implements Serializable {
	private String allnum;
	private ArrayList<CompBean> list;
	private String newtime;
	private String updatetime;

	public String getAllnum() {
		return allnum;
	}

	public ArrayList<CompBean> getList() {
		return list;
	}

	public String getNewtime() {
		return newtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
