/*
 * Groups a list of NeighborShopTypesBean, a list of NeighborGoodsTypesBean and a commcode string
 * into one serializable response, and each field stays null until its setter runs.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NeighborShopTypesBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 附近商店
 */
public class NeigShopResponse implements Serializable {
	private ArrayList<NeighborShopTypesBean> list;
	private String commcode;
	/**
	 * NeighborGoodsTypesBean has no import, so Java resolves it from this same package.
	 */
	private ArrayList<NeighborGoodsTypesBean> nsort;

	public ArrayList<NeighborGoodsTypesBean> getNsort() {
		return nsort;
	}

	public void setNsort(ArrayList<NeighborGoodsTypesBean> nsort) {
		this.nsort = nsort;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<NeighborShopTypesBean> getList() {
		return list;
	}

	public void setList(ArrayList<NeighborShopTypesBean> list) {
		this.list = list;
	}

}
