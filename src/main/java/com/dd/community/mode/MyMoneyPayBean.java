/*
 * Holds one row of the spending ranking: a category name, how many times it was spent on, and its
 * share, all as strings.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * @Description: 总览-消费排名实体类
 * 
 */
public class MyMoneyPayBean implements Serializable {
	private String payname;// 类别名称
	private String paynum; // 消费次数
	/**
	 * Kept as raw text; parse it before summing or drawing shares.
	 */
	private String paypercent;// 所占百分比

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	public String getPaynum() {
		return paynum;
	}

	public void setPaynum(String paynum) {
		this.paynum = paynum;
	}

	public String getPaypercent() {
		return paypercent;
	}

	public void setPaypercent(String paypercent) {
		this.paypercent = paypercent;
	}

}
