/*
 * Plain holder for one contacts row, from which ContactAdapter reads the name, group letter and
 * unread count.
 */
package com.dd.community.im.domain;

/**
 * 聊天通讯录里的一项：好友，或"申请与通知"、"群聊"两个固定项
 */
public class User {
	private String username;
	private String nick;
	// 通讯录按此分组的首字母
	private String header;
	/**
	 * ContactAdapter shows this only on the row whose username is item_new_friends, and only when
	 * it is above zero.
	 */
	private int unreadMsgCount;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
