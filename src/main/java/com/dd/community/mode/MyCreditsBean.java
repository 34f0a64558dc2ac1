/*
 * Holds one exchange record on the user's My Exchanges page: serial number, delivery address,
 * recipient name, quantity, points spent, phone, status, time and voucher name. All values are
 * strings with no parsing or checks.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 我的-我的兑换 页 实体类
 * 
 */
public class MyCreditsBean implements Serializable {
	/**
	 * Fixed id, so serialized records stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -3770382059969871898L;
	private String sid;// 流水号
	private String subadds;// 收货地址
	private String subname;// 兑换人名称
	/**
	 * Quantity and points are text; a total such as "2" items at "50" points each must be parsed
	 * before multiplying.
	 */
	private String subnum;// 兑换数量
	private String subpoint;// 消耗积分
	private String subtel;// 电话号码
	/**
	 * A status code kept as text, to be compared with equals.
	 */
	private String substatus;// 兑换状态
	private String subtime;// 兑换时间
	/**
	 * Null when the record has no voucher name set.
	 */
	private String voucher;//兑换券名
	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSubtime() {
		return subtime;
	}

	public void setSubtime(String subtime) {
		this.subtime = subtime;
	}

	public String getSubpoint() {
		return subpoint;
	}

	public void setSubpoint(String subpoint) {
		this.subpoint = subpoint;
	}

	public String getSubnum() {
		return subnum;
	}

	public void setSubnum(String subnum) {
		this.subnum = subnum;
	}

	public String getSubtel() {
		return subtel;
	}

	public void setSubtel(String subtel) {
		this.subtel = subtel;
	}

	public String getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public String getSubadds() {
		return subadds;
	}

	public void setSubadds(String subadds) {
		this.subadds = subadds;
	}

	public String getSubstatus() {
		return substatus;
	}

	public void setSubstatus(String substatus) {
		this.substatus = substatus;
	}

}
