/*
 * Holds commcode, three count strings and an ArrayList of ExpressListBean entries, each stored and
 * returned unchanged through its own accessor. Nothing is derived, so the counts are only what the
 * caller set.
 */
package com.dd.community.web.response;

import com.dd.community.business.base.expressbox.ExpressListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressonBoxResponse implements Serializable {
	private String commcode;//小区编号 
	private String overduecount;//已超期的快包总数
	private String fetchedcount;//已领取的快包总数
	/**
	 * The three counts are separate strings; nothing checks that they agree with each other or
	 * with list, e.g. unfetchcount "3" may be set alongside a list of any length.
	 */
	private String unfetchcount;//未提取的快包总数
	public String getOverduecount() {
		return overduecount;
	}

	public void setOverduecount(String overduecount) {
		this.overduecount = overduecount;
	}

	public String getFetchedcount() {
		return fetchedcount;
	}

	public void setFetchedcount(String fetchedcount) {
		this.fetchedcount = fetchedcount;
	}

	public String getUnfetchcount() {
		return unfetchcount;
	}

	public void setUnfetchcount(String unfetchcount) {
		this.unfetchcount = unfetchcount;
	}
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
 
	public ArrayList<ExpressListBean> getList() {
		return list;
	}

	public void setList(ArrayList<ExpressListBean> list) {
		this.list = list;
	}

	private ArrayList<ExpressListBean> list;
	

}
