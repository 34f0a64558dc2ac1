/*
 * Holds one shopping-cart line. Unlike the other models, the count and money are ints and every
 * field has a setter, so the object is built and changed in code.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ShoppingGoodsEntity implements Serializable {
	private int goodsCounts;
	private int goodsMoney;
	private String goodsName;
	private String shoppingTypeId;
	/**
	 * This flag is only stored here; whatever reads it decides what the reduce button does.
	 */
	private boolean showReduceBtn;

	public int getGoodsCounts() {
		return goodsCounts;
	}

	public void setGoodsCounts(int goodsCounts) {
		this.goodsCounts = goodsCounts;
	}

	public int getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(int goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getShoppingTypeId() {
		return shoppingTypeId;
	}

	public void setShoppingTypeId(String shoppingTypeId) {
		this.shoppingTypeId = shoppingTypeId;
	}

	public boolean isShowReduceBtn() {
		return showReduceBtn;
	}

	public void setShowReduceBtn(boolean showReduceBtn) {
		this.showReduceBtn = showReduceBtn;
	}
}
