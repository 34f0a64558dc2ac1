/*
 * Carries a store id with a distribution type and description, the same trio OrderParentMode holds
 * minus its product list, using plain String accessors.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PrepayMode implements Serializable{
	private String distype;
	private String desc;
	private String storeid;
	public String getStoreid() {
		return storeid;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public String getDistype() {
		return distype;
	}
	public void setDistype(String distype) {
		this.distype = distype;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
}
