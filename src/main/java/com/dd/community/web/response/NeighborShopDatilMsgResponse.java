/*
 * Bundles a list of NeighborShopDatilMsgBean with user fields (userid, head, nick) and store
 * fields (sname, storetype, storephoto), plus adments, scroll, an account balance and a pending
 * count, all as strings. Each field is set and read through its own accessor pair, with no
 * validation.
 */
package com.dd.community.web.response;

import com.dd.community.mode.NeighborShopDatilMsgBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NeighborShopDatilMsgResponse implements Serializable {
	private ArrayList<NeighborShopDatilMsgBean> list;
	private String userid;
	private String head;
	private String nick;
	private String adments;
	private String sname;
	private String scroll;
	private String storetype;
	/**
	 * acctmoney and pnum are strings even though they hold an amount and a count, so callers must
	 * parse them and handle null, which is the value until set.
	 */
	private String acctmoney;// 账户余额
	private String pnum;// 待办消息
	private String storephoto;

	public String getStorephoto() {
		return storephoto;
	}

	public void setStorephoto(String storephoto) {
		this.storephoto = storephoto;
	}

	public String getPnum() {
		return pnum;
	}

	public void setPnum(String pnum) {
		this.pnum = pnum;
	}

	public String getAcctmoney() {
		return acctmoney;
	}

	public void setAcctmoney(String acctmoney) {
		this.acctmoney = acctmoney;
	}

	public String getStoretype() {
		return storetype;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public String getScroll() {
		return scroll;
	}

	public void setScroll(String scroll) {
		this.scroll = scroll;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getAdments() {
		return adments;
	}

	public void setAdments(String adments) {
		this.adments = adments;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public ArrayList<NeighborShopDatilMsgBean> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference directly, not a copy, so later edits to that list are
	 * visible through getList.
	 */
	public void setList(ArrayList<NeighborShopDatilMsgBean> list) {
		this.list = list;
	}

}
