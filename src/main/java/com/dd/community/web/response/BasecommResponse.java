/*
 * Returns two community lists, a CommBean list and a binding list of CommBeanMy, plus a response
 * time string. Each list is stored and returned by reference without copying.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CommBean;
import com.dd.community.mode.CommBeanMy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自己申请的小区列表
 */
public class BasecommResponse implements Serializable {
	/**
	 * A fixed id keeps the serialization identity stable when fields change.
	 */
	private static final long serialVersionUID = 5685703160105830179L;

	private String time;//后台响应数据时间

	private ArrayList<CommBean> list;
	private ArrayList<CommBeanMy> bindinglist;// binding-list绑定的小区列表

	public ArrayList<CommBeanMy> getBindinglist() {
		return bindinglist;
	}

	public void setBindinglist(ArrayList<CommBeanMy> bindinglist) {
		this.bindinglist = bindinglist;
	}

	public String getTime() {
		return time;
	}



	public void setTime(String time) {
		this.time = time;
	}



	public ArrayList<CommBean> getList() {
		return list;
	}



	public void setList(ArrayList<CommBean> list) {
		this.list = list;
	}



}
