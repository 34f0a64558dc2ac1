/*
 * Sends phone, commcode and a list of DelGoodsBean entries as JSON under the method name
 * delfavorite; getMoblie returns phone and getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.mode.DelGoodsBean;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DelCollectRequest extends WebRequest {
	private String phone;
	private String commcode;
	private ArrayList<DelGoodsBean> list;

	/**
	 * Returns the stored list itself, so items added to it later are included when getData runs;
	 * Gson writes the list as an array, or leaves it out while it is null.
	 */
	public ArrayList<DelGoodsBean> getList() {
		return list;
	}

	public void setList(ArrayList<DelGoodsBean> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "delfavorite";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
