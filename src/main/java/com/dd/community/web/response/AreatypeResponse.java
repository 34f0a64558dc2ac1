/*
 * Bundles three lookup lists with a community code in one response: commodity types, commodity
 * sorts and order sorts. Each setter stores the list reference it receives and each getter returns
 * that reference, so nothing is copied.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommoditySortBean;
import com.dd.community.mode.CommodityTypesBean;
import com.dd.community.mode.CommodityorderSortBean;

import java.io.Serializable;
import java.util.ArrayList;

public class AreatypeResponse implements Serializable {
	/**
	 * An explicit id means adding fields does not change the serialization id that Java would
	 * otherwise compute.
	 */
	private static final long serialVersionUID = -8137585823887234489L;
	private String commcode;
	private ArrayList<CommodityTypesBean> type;
	private ArrayList<CommoditySortBean> sort;//商品类别
	private ArrayList<CommodityorderSortBean> ordersort;//订单排序分类

	public ArrayList<CommodityorderSortBean> getOrdersort() {
		return ordersort;
	}
	public void setOrdersort(ArrayList<CommodityorderSortBean> ordersort) {
		this.ordersort = ordersort;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<CommodityTypesBean> getType() {
		return type;
	}
	public void setType(ArrayList<CommodityTypesBean> type) {
		this.type = type;
	}
	public ArrayList<CommoditySortBean> getSort() {
		return sort;
	}
	public void setSort(ArrayList<CommoditySortBean> sort) {
		this.sort = sort;
	}


}
