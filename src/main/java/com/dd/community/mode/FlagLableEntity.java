/*
 * Holds one brand label for display, made up of its code, name and image file name, together with
 * a selected flag. The flag lets a list screen track which labels are chosen.
 */
package com.dd.community.mode;

import java.io.Serializable;

// 商品品牌标签 (含带属性选中标志的)实体类
public class FlagLableEntity implements Serializable{
	
	private String labelcode;// -- 标签编码 
	private String labelname;// -- 标签名;
	private String potname;// -- 图片名(通过服务器的根目录 的地址取该名字);
	/**
	 * A primitive boolean, so it starts false until setSelect(true) is called.
	 */
	private boolean isSelect;// -- 是否选中

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getLabelcode() {
		return labelcode;
	}

	public void setLabelcode(String labelcode) {
		this.labelcode = labelcode;
	}

	public String getLabelname() {
		return labelname;
	}

	public void setLabelname(String labelname) {
		this.labelname = labelname;
	}

	public String getPotname() {
		return potname;
	}

	public void setPotname(String potname) {
		this.potname = potname;
	}

	/**
	 * Includes all four fields; a field that was never set prints as "null".
	 */
	@Override
	public String toString() {
		return "FlagLableEntity [labelcode=" + labelcode + ", labelname="
				+ labelname + ", potname=" + potname + ", isSelect="
				+ isSelect + "]";
	}

}
