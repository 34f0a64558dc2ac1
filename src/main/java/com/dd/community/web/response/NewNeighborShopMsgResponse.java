/*
 * Pairs a list of NewNeighborShopMsgBean with newtime, droptime and allnum strings; unlike
 * NeighborShopMsgResponse it has droptime and no updatetime.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NewNeighborShopMsgBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewNeighborShopMsgResponse implements Serializable {
	private String newtime;
	private String droptime;
	private String allnum;
	private ArrayList<NewNeighborShopMsgBean> list;

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getAllnum() {
		return allnum;
	}

	/**
	 * allnum is independent of list.size() and is sent exactly as the caller set it.
	 */
	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public ArrayList<NewNeighborShopMsgBean> getList() {
		return list;
	}

	public void setList(ArrayList<NewNeighborShopMsgBean> list) {
		this.list = list;
	}

}
