/*
 * Serializable product category with an id, a display name and a selection flag kept with the
 * data.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 商城 分类实体类
 * 
 */
public class ShopGoodsStoretypeBean implements Serializable {
	/**
	 * Defaults to false for each new instance; the accessors are isSelect/setSelect, so the bean
	 * property is named select.
	 */
	private boolean isSelect;// 是否是点击选中的
	private String prodtypeid;
	private String prodtypename;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getProdtypeid() {
		return prodtypeid;
	}

	public void setProdtypeid(String prodtypeid) {
		this.prodtypeid = prodtypeid;
	}

	public String getProdtypename() {
		return prodtypename;
	}

	public void setProdtypename(String prodtypename) {
		this.prodtypename = prodtypename;
	}

}
