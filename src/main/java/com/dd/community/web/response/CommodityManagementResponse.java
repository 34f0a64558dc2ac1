/*
 * Carries a product page, prodlist of CommodityManagementItemBean, with its goods types and the
 * paging strings allnum, newtime and droptime. Both lists are stored and returned by reference. No
 * serialVersionUID is declared, so the computed one shifts when fields change.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommodityManagementItemBean;
import com.dd.community.mode.GoodsTypesBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityManagementResponse implements Serializable {


	/**
	 * A String count set apart from prodlist, so its value need not equal prodlist.size().
	 */
	private String allnum	;//后台数据总条数
	private String newtime	;//最新刷新时间
	private String droptime	;//最后一条下拉数据的时间
	private ArrayList<CommodityManagementItemBean> prodlist;
	/**
	 * Null until setTypes runs. The getter returns the same list object, so changes made through
	 * it are shared.
	 */
	private ArrayList<GoodsTypesBean>types;


	public ArrayList<GoodsTypesBean> getTypes() {
		return types;
	}

	public void setTypes(ArrayList<GoodsTypesBean> types) {
		this.types = types;
	}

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

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public ArrayList<CommodityManagementItemBean> getProdlist() {
		return prodlist;
	}

	public void setProdlist(ArrayList<CommodityManagementItemBean> prodlist) {
		this.prodlist = prodlist;
	}


}
