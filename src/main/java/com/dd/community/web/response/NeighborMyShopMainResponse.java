/*
 * Holds the figures for one store as plain strings: identity and display fields, sales and visit
 * counts for this month and overall, money and points amounts, and two category lists. Each value
 * is read and written only through its getter and setter pair, with no checks or conversion.
 * Whatever format the producer writes therefore reaches the consumer unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ShopGoodsStoretypeBean;
import com.dd.community.mode.ShopStoretypeBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape, and adding or removing a field changes it.
 */
public class NeighborMyShopMainResponse implements Serializable {
	private String storeid;// 店铺ID
	private String storesign;// 店铺标志
	private String storephoto;
	private String storename;// 店铺名
	private String storebrief;// 店铺简介
	private String storetype;// 店铺类型id
	/**
	 * Sales, visit and money figures are kept as String, so any arithmetic on them needs parsing
	 * by the caller, which must also handle a null or blank value.
	 */
	private String thismonthsell;// 本月销售
	private String allsell;// 总销售
	/**
	 * typelist holds ShopStoretypeBean while prodtypes holds ShopGoodsStoretypeBean; the two lists
	 * are separate and nothing here keeps them in step.
	 */
	private ArrayList<ShopStoretypeBean> typelist;// 商品分类
	private String thismonthvisit;// 本月访问量
	private String allvisit;// 总访问量
	private String thismonthmoney;// 本月金额
	private String thismonthpoint;// 本月积分
	private String upmonthmoney;// up月金额
	/**
	 * Set through setProdtypes, which stores the given list itself rather than a copy, so later
	 * changes to that list show through getProdtypes.
	 */
	private ArrayList<ShopGoodsStoretypeBean> prodtypes;

	public String getUpmonthmoney() {
		return upmonthmoney;
	}

	public void setUpmonthmoney(String upmonthmoney) {
		this.upmonthmoney = upmonthmoney;
	}

	public String getThismonthpoint() {
		return thismonthpoint;
	}

	public void setThismonthpoint(String thismonthpoint) {
		this.thismonthpoint = thismonthpoint;
	}

	public String getThismonthmoney() {
		return thismonthmoney;
	}

	public void setThismonthmoney(String thismonthmoney) {
		this.thismonthmoney = thismonthmoney;
	}

	public ArrayList<ShopGoodsStoretypeBean> getProdtypes() {
		return prodtypes;
	}

	public void setProdtypes(ArrayList<ShopGoodsStoretypeBean> prodtypes) {
		this.prodtypes = prodtypes;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getStoresign() {
		return storesign;
	}

	public void setStoresign(String storesign) {
		this.storesign = storesign;
	}

	public String getStorephoto() {
		return storephoto;
	}

	public void setStorephoto(String storephoto) {
		this.storephoto = storephoto;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getStorebrief() {
		return storebrief;
	}

	public void setStorebrief(String storebrief) {
		this.storebrief = storebrief;
	}

	public String getStoretype() {
		return storetype;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public String getThismonthsell() {
		return thismonthsell;
	}

	public void setThismonthsell(String thismonthsell) {
		this.thismonthsell = thismonthsell;
	}

	public String getAllsell() {
		return allsell;
	}

	public void setAllsell(String allsell) {
		this.allsell = allsell;
	}

	public String getThismonthvisit() {
		return thismonthvisit;
	}

	public void setThismonthvisit(String thismonthvisit) {
		this.thismonthvisit = thismonthvisit;
	}

	public String getAllvisit() {
		return allvisit;
	}

	public void setAllvisit(String allvisit) {
		this.allvisit = allvisit;
	}

	public ArrayList<ShopStoretypeBean> getTypelist() {
		return typelist;
	}

	public void setTypelist(ArrayList<ShopStoretypeBean> typelist) {
		this.typelist = typelist;
	}
}
