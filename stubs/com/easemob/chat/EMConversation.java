// Stands in for the Easemob chat client: a user's conversation with one other user or group.
package com.easemob.chat;

import java.util.List;
import java.util.Vector;

public class EMConversation {

	private final String userName;
	private final boolean group;
	private final List<EMMessage> messages = new Vector<EMMessage>();
	private int unreadMsgCount;

	EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	synchronized void addMessage(EMMessage msg) {
		messages.add(msg);
		if (msg.direct == EMMessage.Direct.RECEIVE)
			unreadMsgCount++;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadMsgCount = 0;
	}
}
