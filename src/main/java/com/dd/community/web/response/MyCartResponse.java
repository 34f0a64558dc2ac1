/*
 * Serializable holder of two ShopBean lists, list and listpoint, readable through getters only;
 * this class sets neither.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ShopBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCartResponse implements Serializable {
	private ArrayList<ShopBean> list;
	private ArrayList<ShopBean> listpoint;

	public ArrayList<ShopBean> getList() {
		return list;
	}

	public ArrayList<ShopBean> getListpoint() {
		return listpoint;
	}
}
