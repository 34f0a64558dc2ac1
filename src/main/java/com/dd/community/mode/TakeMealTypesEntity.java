/*
 * Serializable category entry holding a name and a checked flag.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * p2p商家
 * 
 */
public class TakeMealTypesEntity implements Serializable {
	private String takeMealTypesName;// 分类名称
	/**
	 * Starts false; the accessors are isCheck/setCheck, so the bean property is named check.
	 */
	private boolean isCheck;// 是否选中

	public String getTakeMealTypesName() {
		return takeMealTypesName;
	}

	public void setTakeMealTypesName(String takeMealTypesName) {
		this.takeMealTypesName = takeMealTypesName;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
