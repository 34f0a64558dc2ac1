/*
 * Serializable holder for one order number string, exposed through a single getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class Detaysubid implements Serializable {
	private String subid;//订单编号

	public String getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

}
