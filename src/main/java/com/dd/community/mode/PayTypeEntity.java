/*
 * Describes one payment type offered to the user: its display name, an id and a boolean flag, with
 * plain accessors and no validation.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PayTypeEntity implements Serializable{
	
	private boolean isOrder;
	//支付类型
	private String payTypeName;
	private String typeId;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public boolean isOrder() {
		return isOrder;
	}

	/**
	 * Paired with isOrder(); the flag stays false until set.
	 */
	public void setOrder(boolean isOrder) {
		this.isOrder = isOrder;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	
}
