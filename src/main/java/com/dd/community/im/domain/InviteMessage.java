/*
 * Plain holder for one friend request or group application, which InviteMessgeDao reads and writes
 * field by field.
 */
package com.dd.community.im.domain;

/**
 * 好友请求或入群申请，存在InviteMessgeDao的表里
 */
public class InviteMessage {
	/**
	 * Row id assigned when InviteMessgeDao.saveMessage inserts the message, and later used to
	 * match rows in updateMessage.
	 */
	private int id;
	private String from;
	/**
	 * Stored in the time column; getMessagesList sorts on it, newest first.
	 */
	private long time;
	private String reason;
	/**
	 * Must be non-null before saveMessage, which calls ordinal() on it.
	 */
	private InviteMesageStatus status;
	private String groupId;
	private String groupName;

	/**
	 * 按序号存库，顺序不能改
	 */
	public enum InviteMesageStatus {
		// 对方请求加你为好友
		BEINVITEED,
		// 对方同意了你的请求
		BEAGREED,
		// 对方申请入群
		BEAPPLYED,
		// 已同意
		AGREED,
		// 已拒绝
		REFUSED
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
