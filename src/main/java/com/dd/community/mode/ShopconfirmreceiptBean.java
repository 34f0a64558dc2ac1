/*
 * Serializable holder for one main order number, subid, with a plain getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ShopconfirmreceiptBean implements Serializable {
	private String subid;// 主订单编号 【创建订单】的时候回调函数给的主订单编号

	public String getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

}
