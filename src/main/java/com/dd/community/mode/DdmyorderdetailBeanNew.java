/*
 * Groups one store's part of an order: store id, self-run or joined flag, store and community
 * names, buyer nickname and id, state, description, and the list of products bought there. The
 * product list is held by reference, so the ArrayList given to setProdlist is the same one
 * getProdlist returns, and changes made through either side are shared.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class DdmyorderdetailBeanNew implements Serializable{

	private String storeid;
	/**
	 * Compared as text: "0" or "1", and any other value matches neither label.
	 */
	private String storesign;//0-自营 1-入驻
	private String storename;
	private String potname;
	private String nickname;
	private String userid;
	private String state;//商品状态
	private String desc;//商品描述
	
	/**
	 * Null until setProdlist runs, so iterate only after a null check; serializing this bean also
	 * serializes each ProdlistModeNew element.
	 */
	private ArrayList<ProdlistModeNew> prodlist;
	
	
	
	
	
	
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
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * Returns the stored list itself rather than a copy, so caller edits change this bean.
	 */
	public ArrayList<ProdlistModeNew> getProdlist() {
		return prodlist;
	}
	public void setProdlist(ArrayList<ProdlistModeNew> prodlist) {
		this.prodlist = prodlist;
	}
	/**
	 * Prints prodlist through ArrayList.toString, which calls toString on each element.
	 */
	@Override
	public String toString() {
		return "DdmyorderdetailBeanNew [storeid=" + storeid + ", storesign="
				+ storesign + ", storename=" + storename + ", potname="
				+ potname + ", nickname=" + nickname + ", userid=" + userid
				+ ", state=" + state + ", desc=" + desc + ", prodlist="
				+ prodlist + "]";
	}
	
	
	
	
}
