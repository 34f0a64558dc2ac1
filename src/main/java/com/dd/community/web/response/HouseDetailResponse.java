/*
 * Groups a detail text, an ArrayList of ImageBean and a commcode string for one house listing; the
 * accessors only store and return the fields.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房屋租售详情
 */
public class HouseDetailResponse implements Serializable {
	
	private String detail; //详情
	/**
	 * Typed as ArrayList rather than List, so callers must supply an ArrayList, and getList
	 * returns that same instance.
	 */
	private ArrayList<ImageBean> list;//图片列表

	
	private String commcode;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public ArrayList<ImageBean> getList() {
		return list;
	}

	public void setList(ArrayList<ImageBean> list) {
		this.list = list;
	}
	
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

}
