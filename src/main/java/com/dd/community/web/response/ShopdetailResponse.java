/*
 * Holds eleven string values plus a list of ShopdetaiMode entries, all read and written through
 * get/set pairs with nothing computed or checked, so values such as allnum are kept as text
 * exactly as set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ShopdetaiMode;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopdetailResponse implements Serializable {

	/**
	 * Every field begins as null because no constructor or initializer assigns it, so a reader
	 * must handle null for any value that was not explicitly set.
	 */
	private String newtime;
	private String droptime;
	private String storetype;
	private String storename;
	private String keeperid;
	private String storeid;
	private String storesign;
	private String keeperphoto;
	private String allnum;
	/**
	 * setList stores the supplied ArrayList reference without copying it, so the caller and this
	 * object share one list and later edits on either side are seen by both.
	 */
	private ArrayList<ShopdetaiMode> list;
	private String storephoto;
	private String keepernickname;

	public String getKeepernickname() {
		return keepernickname;
	}

	public void setKeepernickname(String keepernickname) {
		this.keepernickname = keepernickname;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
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


}
