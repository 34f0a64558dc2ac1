package com.dd.community.business.base.expressbox;

import java.io.Serializable;

/**
 * 快递柜绑定的手机号
 */
public class ExpressBindListBean implements Serializable {
	private String uid;
	private String exphone;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getExphone() {
		return exphone;
	}

	public void setExphone(String exphone) {
		this.exphone = exphone;
	}
}
