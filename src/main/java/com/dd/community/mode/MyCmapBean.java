/*
 * Holds one comment for a gift item: the comment text and a default image name, both strings.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * @Description: 赠送平安符 评论 实体类
 * 
 */
public class MyCmapBean implements Serializable {
	/**
	 * Fixed id, so serialized comments stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -97840959582279670L;
	private String potname;// 默认图片图片名称
	private String detail;// 评论内容

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPotname() {
		return potname;
	}

	public void setPotname(String potname) {
		this.potname = potname;
	}

}
