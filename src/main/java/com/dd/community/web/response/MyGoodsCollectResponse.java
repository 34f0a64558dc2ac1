/*
 * Returns a page of GoodsCollect entries with allnum and droptime strings; unlike
 * LifeFeedResponse, it has no newtime field.
 */
package com.dd.community.web.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MyGoodsCollectResponse implements Serializable {
	private String allnum;
	private String droptime;

	/**
	 * The element type is GoodsCollect, so its string-typed price and stock fields travel inside
	 * this list.
	 */
	private ArrayList<GoodsCollect> list;

	
	
	
	public String getDroptime() {
		return droptime;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public ArrayList<GoodsCollect> getList() {
		return list;
	}

	public void setList(ArrayList<GoodsCollect> list) {
		this.list = list;
	}

}
