/*
 * Holds commcode, newphone and uid strings; each setter stores its argument unchanged, and no
 * format check is made on newphone.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class ExpressonBoxAddBindTelResponse implements Serializable{
	private String commcode;//小区编号 
	private String newphone;//绑定的手机号
	private String uid;//用户标识
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNewphone() {
		return newphone;
	}
	public void setNewphone(String newphone) {
		this.newphone = newphone;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	
}
