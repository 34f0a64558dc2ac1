/*
 * Serializable shop listing with name, delivery time text and icon as Strings, and delivery fee,
 * comment count and like count as ints.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * p2p商家
 * 
 */
public class TakeMealsEntity implements Serializable {
	private String shopName;// 店铺名称
	/**
	 * An int, so it defaults to 0 and is never null; an unset fee and a fee of zero read the same.
	 */
	private int takeCost;// 配送费
	private String takeTime;// 配送时间
	private String shopImage;// 店铺图标
	/**
	 * Counts default to 0, top out at 2147483647 by the int range, and the setters accept negative
	 * values unchecked.
	 */
	private int commentsCount;// 评价数量
	private int prisesCount;// 点赞数量

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getTakeCost() {
		return takeCost;
	}

	public void setTakeCost(int takeCost) {
		this.takeCost = takeCost;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}

	public String getShopImage() {
		return shopImage;
	}

	public void setShopImage(String shopImage) {
		this.shopImage = shopImage;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public int getPrisesCount() {
		return prisesCount;
	}

	public void setPrisesCount(int prisesCount) {
		this.prisesCount = prisesCount;
	}

}
