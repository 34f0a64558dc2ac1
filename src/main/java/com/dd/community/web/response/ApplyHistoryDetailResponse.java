/*
 * Holds the detail of one application: ids, a room code, contact fields and a list of
 * ApplySubmitEntity items, all behind plain getters and setters. No serialVersionUID is declared,
 * so Java serialization computes one from the class shape, and adding or removing fields changes
 * it.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ApplySubmitEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我申请的详情
 */
public class ApplyHistoryDetailResponse implements Serializable {

	private String enrollid;
	private String commcode;
	/**
	 * Stored by reference: setList keeps the caller's list and getList returns that same object,
	 * so changes on either side are shared. It is null until set.
	 */
	private ArrayList<ApplySubmitEntity> list;
	/**
	 * 房号
	 */
	private String housecode;
	/**
	 * 用户id
	 */
	private String uid;
	private String linktel;//发布人联系方式
	private String linkname;//	发布人



	public String getEnrollid() {
		return enrollid;
	}

	public void setEnrollid(String enrollid) {
		this.enrollid = enrollid;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public ArrayList<ApplySubmitEntity> getList() {
		return list;
	}

	public void setList(ArrayList<ApplySubmitEntity> list) {
		this.list = list;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLinktel() {
		return linktel;
	}

	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	/**
	 * Builds the text from all seven fields. Null fields print as null, and the list prints
	 * through ArrayList.toString, which calls each element's toString.
	 */
	@Override
	public String toString() {
		return "ApplyHistoryDetailResponse [commcode=" + commcode + ", housecode=" + housecode + ", enrollid=" + enrollid + ", uid=" + uid + ", linktel=" + linktel + ", linkname=" + linkname + ", list=" + list + "]";
	}


}
