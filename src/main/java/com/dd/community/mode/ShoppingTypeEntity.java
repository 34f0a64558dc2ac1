/*
 * Serializable shop category pairing an id with its display name; both are Strings stored as
 * given, null included, with no logic beyond the two getter and setter pairs.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 商店商品分类
 * 
 */
public class ShoppingTypeEntity implements Serializable {
	private String shoppingTypeId;// 分类 id
	private String shoppingTypeName;// 分类名称

	public String getShoppingTypeName() {
		return shoppingTypeName;
	}

	public void setShoppingTypeName(String shoppingTypeName) {
		this.shoppingTypeName = shoppingTypeName;
	}

	public String getShoppingTypeId() {
		return shoppingTypeId;
	}

	public void setShoppingTypeId(String shoppingTypeId) {
		this.shoppingTypeId = shoppingTypeId;
	}

}
