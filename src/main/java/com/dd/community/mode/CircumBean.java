/*
 * Carries one nearby business listing: id, name, address, phone, sell flag, slogan, hours,
 * community name, and counts for comments, interactions and likes, all held as strings. Setters
 * store values unchanged and getters return them, so the caller must parse any numeric count, and
 * null means the value was never set.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CircumBean implements Serializable{
	/**
	 * A fixed serialization id keeps stored instances compatible across field changes that do not
	 * alter layout.
	 */
	private static final long serialVersionUID = 6750980554591249291L;

	private String uid;//企业ID
	private String name;//	企业名称
	private String address;//	地址
	private String phone;//	电话号码
	/**
	 * Stored as text; this class does not check which string marks a business as sellable.
	 */
	private String issell;//	是否可销售
	private String slogan;//	服务标语
	private String bussdate;//	营业时间
	/**
	 * Both cmmtnum and interactive are labelled as comment count, but they are separate fields, so
	 * setting one leaves the other unchanged.
	 */
	private String cmmtnum;//	评论数
	private String potname;//	小区名
	
	
	private String interactive;//	评论数
	/**
	 * The like count is text; for example, "12" must be parsed before adding 1.
	 */
	private String praise;//	点赞数
	
	
	
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getInteractive() {
		return interactive;
	}
	public void setInteractive(String interactive) {
		this.interactive = interactive;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getIssell() {
		return issell;
	}
	public void setIssell(String issell) {
		this.issell = issell;
	}
	public String getSlogan() {
		return slogan;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	public String getBussdate() {
		return bussdate;
	}
	public void setBussdate(String bussdate) {
		this.bussdate = bussdate;
	}
	public String getCmmtnum() {
		return cmmtnum;
	}
	public void setCmmtnum(String cmmtnum) {
		this.cmmtnum = cmmtnum;
	}
	
	
	public String getPotname() {
		return potname;
	}
	public void setPotname(String potname) {
		this.potname = potname;
	}
	
	
	
	
}
