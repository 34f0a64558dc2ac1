/*
 * Groups an order's product lines under one store, with the store's id and name, distribution type
 * and description, and the OrderChildMode list for that store. toString includes the list, so each
 * child's own toString is printed inside it.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.List;

public class OrderParentMode implements Serializable{
	private static final long serialVersionUID = 1L;
	private String storeid;
	private String storename;
	private String distype;
	private String desc;
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getDistype() {
		return distype;
	}
	public void setDistype(String distype) {
		this.distype = distype;
	}
	public String getStoreid() {
		return storeid;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public String getStorename() {
		return storename;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	/**
	 * Null until setList is called; the setter keeps the caller's list rather than copying it.
	 */
	private List<OrderChildMode> list;
	public List<OrderChildMode> getList() {
		return list;
	}
	public void setList(List<OrderChildMode> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "OrderParentMode [storeid=" + storeid + ", storename="
				+ storename + ", distype=" + distype + ", desc=" + desc
				+ ", list=" + list + "]";
	}
	
}
