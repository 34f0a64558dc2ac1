/*
 * Links one album image name to a product code, so a product's photo album is a list of these
 * beans.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * @Description:商品的相册集 接口实体类
 * 
 */
public class GoodsPhotos implements Serializable {
	/**
	 * Product code, used to group album images under the same product.
	 */
	private String pid ;//-- 商品自定义编码  
	private String potname;//-- 相册图片名称
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}
	
}
