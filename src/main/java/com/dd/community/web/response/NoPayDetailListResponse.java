/*
 * Carries a bill breakdown: a grand total, three monthly totals, a list of PayDetailListBean rows,
 * and the estate, company, house and business identifiers the list belongs to. Each value is
 * stored and returned as given, with no arithmetic in this class.
 */
package com.dd.community.web.response;

import com.dd.community.mode.PayDetailListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class NoPayDetailListResponse implements Serializable {

	/**
	 * All money values are strings. Nothing here checks that totalmoney equals the three monthly
	 * amounts or the list rows, so that must hold where the response is built.
	 */
	private String totalmoney;// 总金额
	/**
	 * The 0, 1 and 2 suffixes pick the charge kind by position, so another kind would need its own
	 * field and accessor pair.
	 */
	private String thistotalmoney0;// 本月物业费用
	private String thistotalmoney1;// 本月停车费用
	private String thistotalmoney2;// 本月房租费用
	private ArrayList<PayDetailListBean> list;
	private String estatename;// 独立小区名称
	private String commcode;// 物业公司代码
	private String housecode;// 当前房屋代码
	private String busynessid;// 当前业务id

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getEstatename() {
		return estatename;
	}

	public void setEstatename(String estatename) {
		this.estatename = estatename;
	}

	public ArrayList<PayDetailListBean> getList() {
		return list;
	}

	/**
	 * Stores the given list without copying, so the caller and this response share it.
	 */
	public void setList(ArrayList<PayDetailListBean> list) {
		this.list = list;
	}

	public String getThistotalmoney0() {
		return thistotalmoney0;
	}

	public void setThistotalmoney0(String thistotalmoney0) {
		this.thistotalmoney0 = thistotalmoney0;
	}

	public String getThistotalmoney1() {
		return thistotalmoney1;
	}

	public void setThistotalmoney1(String thistotalmoney1) {
		this.thistotalmoney1 = thistotalmoney1;
	}

	public String getThistotalmoney2() {
		return thistotalmoney2;
	}

	public void setThistotalmoney2(String thistotalmoney2) {
		this.thistotalmoney2 = thistotalmoney2;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getBusynessid() {
		return busynessid;
	}

	public void setBusynessid(String busynessid) {
		this.busynessid = busynessid;
	}
}
