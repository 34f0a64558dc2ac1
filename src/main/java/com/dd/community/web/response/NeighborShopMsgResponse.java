/*
 * Carries a list of NeighborShopMsgBean together with a separate myshop list and text fields for
 * times, counts, errtel and backcontent, each passed through plain accessors.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NeighborShopMsgBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NeighborShopMsgResponse implements Serializable {
	/**
	 * updatetime, newtime, allnum and snum are strings. No code ties allnum or snum to the size of
	 * either list, so they can differ from list.size().
	 */
	private String updatetime;
	private String newtime;
	private String allnum;
	/**
	 * MyShopBean has no import, so it is a type from this same package.
	 */
	private ArrayList<MyShopBean> myshop;// 我的店铺
	private ArrayList<NeighborShopMsgBean> list;
	private String snum;
	private String errtel;
	private String backcontent;

	public String getBackcontent() {
		return backcontent;
	}

	public void setBackcontent(String backcontent) {
		this.backcontent = backcontent;
	}

	public String getErrtel() {
		return errtel;
	}

	public void setErrtel(String errtel) {
		this.errtel = errtel;
	}

	public String getSnum() {
		return snum;
	}

	public void setSnum(String snum) {
		this.snum = snum;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public ArrayList<MyShopBean> getMyshop() {
		return myshop;
	}

	public void setMyshop(ArrayList<MyShopBean> myshop) {
		this.myshop = myshop;
	}

	public ArrayList<NeighborShopMsgBean> getList() {
		return list;
	}

	public void setList(ArrayList<NeighborShopMsgBean> list) {
		this.list = list;
	}

}
