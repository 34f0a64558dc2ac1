package com.ralterix.dd.community.mycenter;

import java.io.Serializable;

/**
 * 一件商品的评价：subid、打分（1-5）与内容，随 ProdcommentedRequest 的 list 发出
 */
public class CommentedMode implements Serializable {
	private String subid;
	private String score;
	private String detail;

	public String getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
