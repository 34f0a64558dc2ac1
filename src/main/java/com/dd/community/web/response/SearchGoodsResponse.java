/*
 * Serializable page of GoodsEntity items typed as List rather than ArrayList, with allnum,
 * droptime and newtime strings.
 */
package com.dd.community.web.response;

import com.dd.community.mode.GoodsEntity;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsResponse implements Serializable {
	private String allnum;
	private String droptime;
	private List<GoodsEntity> list;
	private String newtime;

	public String getAllnum() {
		return allnum;
	}

	public String getDroptime() {
		return droptime;
	}

	public List<GoodsEntity> getList() {
		return list;
	}

	public String getNewtime() {
		return newtime;
	}
}
