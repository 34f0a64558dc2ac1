/*
 * Bundles commcode, phone, userid and a list of CommentedMode entries into one "prodcommented"
 * request. Callers fill it through the setters, getData serializes it with Gson, and getMoblie
 * returns the phone field.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;
import com.ralterix.dd.community.mycenter.CommentedMode;

import java.util.ArrayList;

/**
 * 商品评论请求
 */
public class ProdcommentedRequest extends WebRequest{
	private String commcode;
	private String phone;
	private String userid;
	/**
	 * The setter stores the caller's list itself, not a copy. Changes made to that list before
	 * getData runs therefore show up in the JSON, and a null list is left out of the output.
	 */
	private ArrayList<CommentedMode> list;
	
	
	
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public ArrayList<CommentedMode> getList() {
		return list;
	}

	public void setList(ArrayList<CommentedMode> list) {
		this.list = list;
	}

	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "prodcommented";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
