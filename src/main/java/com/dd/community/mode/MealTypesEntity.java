/*
 * Holds one food category's image name and display name as strings for a category list.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MealTypesEntity implements Serializable {
	/**
	 * Only the image name is kept; the image itself is loaded elsewhere.
	 */
	private String mealTypesImage;// 餐饮种类的图片的名称
	private String mealTypesName;// 餐饮种类的名字

	public String getMealTypesImage() {
		return mealTypesImage;
	}

	public void setMealTypesImage(String mealTypesImage) {
		this.mealTypesImage = mealTypesImage;
	}

	public String getMealTypesName() {
		return mealTypesName;
	}

	public void setMealTypesName(String mealTypesName) {
		this.mealTypesName = mealTypesName;
	}

}
