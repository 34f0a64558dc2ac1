/*
 * Holds a page of CirclepriletterdetailBean records with a community code, the current and last
 * refresh times and a total count. All scalars are strings and all fields start null, and the
 * class declares an explicit serialVersionUID.
 */
package com.dd.community.web.response;

import com.dd.community.mode.CirclepriletterdetailBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 得到物业聊天记录 ————详情
 */
public class CirclepriletterdetailResponse  implements Serializable{

	/**
	 * A fixed id keeps the serialization identity stable when fields are added or removed.
	 */
	private static final long serialVersionUID = -3210909866225882552L;

	private String commcode;//小区代码
	private String newtime;//  (系统当前)最新刷新时间
	private String updatetime;//  (客户端保存的)上次刷新时间
	/**
	 * It is set on its own and is not derived from list, so it need not match list.size().
	 */
	private String allnum;//后台数据总条数
	private ArrayList<CirclepriletterdetailBean> list;
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}



	public String getNewtime() {
		return newtime;
	}


	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}


	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}



	public String getAllnum() {
		return allnum;
	}



	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public ArrayList<CirclepriletterdetailBean> getList() {
		return list;
	}

	public void setList(ArrayList<CirclepriletterdetailBean> list) {
		this.list = list;
	}
}
