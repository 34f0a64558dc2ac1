/*
 * Pairs a commcode string with an ArrayList of ExpressBindListBean entries; setList keeps the
 * caller's list reference rather than a copy, and getList hands back that same reference.
 */
package com.dd.community.web.response;

import com.dd.community.business.base.expressbox.ExpressBindListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressonBoxBindTelResponse implements Serializable {
	private String commcode;
	private ArrayList<ExpressBindListBean> list;
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public ArrayList<ExpressBindListBean> getList() {
		return list;
	}
	public void setList(ArrayList<ExpressBindListBean> list) {
		this.list = list;
	}
	
	
}
