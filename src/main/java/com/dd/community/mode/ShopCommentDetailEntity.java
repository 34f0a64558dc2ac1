/*
 * Comment summary for one product: a comment count and latest comment text, both Strings, plus a
 * list of CommentBean entries.
 */
package com.dd.community.mode;

import java.util.ArrayList;

/**
 * 商品评论实体类
 * 
 */
public class ShopCommentDetailEntity {
	private String commnum;// （普通商品/特惠商品）该商品获得的评论的数量
	private String detail;// （特惠商品）最后一条评论的内容
	/**
	 * Starts as an empty list, so getList returns null only after setList(null); setList keeps the
	 * caller's list reference, so later changes made through that reference show here.
	 */
	private ArrayList<CommentBean> list = new ArrayList<CommentBean>();

	public ArrayList<CommentBean> getList() {
		return list;
	}

	public void setList(ArrayList<CommentBean> list) {
		this.list = list;
	}

	public String getCommnum() {
		return commnum;
	}

	public void setCommnum(String commnum) {
		this.commnum = commnum;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}
