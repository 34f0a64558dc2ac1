/*
 * Describes one store: its identity and images, the keeper's id, nickname and photo, the paging
 * fields newtime, droptime and allnum, and two lists of ShopdetaiMode and NsortMode entries.
 * Fields are filled through setters and read through getters. toString prints every field in
 * declaration order.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NsortMode;
import com.dd.community.mode.ShopdetaiMode;

import java.io.Serializable;
import java.util.ArrayList;

public class NewShopdetailResponse implements Serializable {
	private String newtime;
	private String keepernickname;
	private String storetype;
	private String droptime;
	private String storephoto;
	private String allnum;
	private String storename;
	private String keeperid;
	private String storeid;
	private String storesign;
	private String keeperphoto;
	/**
	 * list and nsort are stored by reference; toString calls each list's own toString, which in
	 * turn prints every element.
	 */
	private ArrayList<ShopdetaiMode> list;
	private ArrayList<NsortMode> nsort;

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getKeepernickname() {
		return keepernickname;
	}

	public void setKeepernickname(String keepernickname) {
		this.keepernickname = keepernickname;
	}

	public String getStoretype() {
		return storetype;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getStorephoto() {
		return storephoto;
	}

	public void setStorephoto(String storephoto) {
		this.storephoto = storephoto;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getKeeperid() {
		return keeperid;
	}

	public void setKeeperid(String keeperid) {
		this.keeperid = keeperid;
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

	public String getKeeperphoto() {
		return keeperphoto;
	}

	public void setKeeperphoto(String keeperphoto) {
		this.keeperphoto = keeperphoto;
	}

	public ArrayList<ShopdetaiMode> getList() {
		return list;
	}

	public void setList(ArrayList<ShopdetaiMode> list) {
		this.list = list;
	}

	public ArrayList<NsortMode> getNsort() {
		return nsort;
	}

	public void setNsort(ArrayList<NsortMode> nsort) {
		this.nsort = nsort;
	}

	/**
	 * Builds the text by string concatenation, so a null field prints as the word null rather than
	 * throwing. A list of two entries prints as [x, y], where each entry is shown by its own
	 * toString.
	 */
	@Override
	public String toString() {
		// The field order here follows the declarations, so a new field must be added to this
		// expression too or it will not show up.
		return "NewShopdetailResponse [newtime=" + newtime + ", keepernickname=" + keepernickname + ", storetype="
				+ storetype + ", droptime=" + droptime + ", storephoto=" + storephoto + ", allnum=" + allnum
				+ ", storename=" + storename + ", keeperid=" + keeperid + ", storeid=" + storeid + ", storesign="
				+ storesign + ", keeperphoto=" + keeperphoto + ", list=" + list + ", nsort=" + nsort + "]";
	}

}
