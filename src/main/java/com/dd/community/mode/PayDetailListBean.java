/*
 * Holds money, time, type and uid as Strings; money and time have setters, while type and uid can
 * only be read.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PayDetailListBean implements Serializable {
	private String money;
	private String time;
	private String type;
	private String uid;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}
}
