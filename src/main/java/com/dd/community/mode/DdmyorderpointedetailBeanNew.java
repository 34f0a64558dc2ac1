/*
 * Groups one store's part of a points order: store id, self-run flag, store and community names,
 * buyer nickname, state, and the list of PointedetailBean items. As with the order detail bean,
 * the list is held by reference and stays null until setProds runs.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class DdmyorderpointedetailBeanNew implements Serializable{

	private String storeid;
	private String storesign;//0-自营 1-入驻
	private String storename;
	private String potname;
	private String nickname;
	private String state;//商品状态
	/**
	 * Serializing this bean also serializes every PointedetailBean in the list, so that class must
	 * be Serializable too.
	 */
	private ArrayList<PointedetailBean> prods;
	
	
	
	
	
	
	
	/**
	 * Returns the stored list, not a copy, so changes made by the caller are visible through this
	 * bean.
	 */
	public ArrayList<PointedetailBean> getProds() {
		return prods;
	}
	public void setProds(ArrayList<PointedetailBean> prods) {
		this.prods = prods;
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
	public String getStorename() {
		return storename;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	
	
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	
	
	
	
}
