/*
 * Holds one message of a private-letter conversation: sender id, avatar, nickname, text, time and
 * read state as strings, plus an int owner value. The strings are stored unchanged, and owner is
 * set on its own through setOwner.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CirclepriletterdetailBean implements Serializable {

	/**
	 * The only non-string field; it stays 0 until setOwner is called, so an unset record reads as
	 * owner 0.
	 */
	private int owner;
	/**
	 * A fixed serialization id keeps saved instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 6068760844854066225L;
	private String sendid;             //消息发送人用户ID
	private String sendphoto;         //发送人头像
	private String sendname;         //消息发送人昵称
	private String detail;         //交互内容
	private String sendtime;         //交互时间
	/**
	 * Read state is text, so check it with equals("1") rather than parsing it; it is null when
	 * unset.
	 */
	private String isread;         //是否已读，1：已读，0：未读
	public int getOwner() {
		return owner;
	}
	public void setOwner(int owner) {
		this.owner = owner;
	}
	/**
	 * Static accessor that returns the serialization constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getSendid() {
		return sendid;
	}
	public void setSendid(String sendid) {
		this.sendid = sendid;
	}
	public String getSendphoto() {
		return sendphoto;
	}
	public void setSendphoto(String sendphoto) {
		this.sendphoto = sendphoto;
	}
	public String getSendname() {
		return sendname;
	}
	public void setSendname(String sendname) {
		this.sendname = sendname;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getSendtime() {
		return sendtime;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public String getIsread() {
		return isread;
	}
	public void setIsread(String isread) {
		this.isread = isread;
	}

}
