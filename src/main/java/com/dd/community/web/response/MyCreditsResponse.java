/*
 * Serializable page of MyCreditsBean entries with allnum and updatetime, both kept as strings
 * rather than numbers, exposed only through getters.
 */
package com.dd.community.web.response;

import com.dd.community.mode.MyCreditsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCreditsResponse implements Serializable {
	private String allnum;
	private ArrayList<MyCreditsBean> list;
	private String updatetime;

	public String getAllnum() {
		return allnum;
	}

	public ArrayList<MyCreditsBean> getList() {
		return list;
	}

	public String getUpdatetime() {
		return updatetime;
	}
}
