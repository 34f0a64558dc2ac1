// Stands in for the Easemob chat client: contacts, blacklist and friend invitations on the
// in-process server of EMChatManager. What reaches another user (invited, agreed, refused, added,
// deleted) waits in that user's account and goes to the contact listener while that user is logged in.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();
	private EMContactListener listener;

	public static EMContactManager getInstance() {
		return instance;
	}

	public void setContactListener(EMContactListener listener) {
		this.listener = listener;
		deliver();
	}

	public void addContact(String username, String reason) throws EaseMobException {
		EMChatManager.mine();
		tell(username, "invited", EMChatManager.currentUser, reason);
	}

	// 同意时双方互加好友，邀请人收到同意；拒绝时邀请人收到拒绝
	void answer(String inviter, boolean agree) throws EaseMobException {
		EMChatManager.Account me = EMChatManager.mine();
		String name = EMChatManager.currentUser;
		if (!agree) {
			tell(inviter, "refused", name, null);
			return;
		}
		EMChatManager.Account other = EMChatManager.account(inviter);
		if (!me.contacts.contains(inviter))
			me.contacts.add(inviter);
		if (!other.contacts.contains(name))
			other.contacts.add(name);
		tell(inviter, "agreed", name, null);
		tell(inviter, "added", name, null);
		tell(name, "added", inviter, null);
	}

	public void deleteContact(String username) throws EaseMobException {
		EMChatManager.mine().contacts.remove(username);
		EMChatManager.account(username).contacts.remove(EMChatManager.currentUser);
		tell(username, "deleted", EMChatManager.currentUser, null);
	}

	public void addUserToBlackList(String username, boolean both) throws EaseMobException {
		EMChatManager.mine().blacklist.put(username, both);
	}

	public void deleteUserFromBlackList(String username) throws EaseMobException {
		EMChatManager.mine().blacklist.remove(username);
	}

	public List<String> getBlackListUsernames() throws EaseMobException {
		return new ArrayList<String>(EMChatManager.mine().blacklist.keySet());
	}

	private void tell(String username, String event, String from, String reason) throws EaseMobException {
		EMChatManager.account(username).events.add(new String[] { event, from, reason });
		if (username.equals(EMChatManager.currentUser))
			deliver();
	}

	synchronized void deliver() {
		EMChatManager.Account me = EMChatManager.me();
		while (listener != null && me != null && !me.events.isEmpty()) {
			String[] e = me.events.remove(0);
			if ("invited".equals(e[0]))
				listener.onContactInvited(e[1], e[2]);
			else if ("agreed".equals(e[0]))
				listener.onContactAgreed(e[1]);
			else if ("refused".equals(e[0]))
				listener.onContactRefused(e[1]);
			else if ("added".equals(e[0]))
				listener.onContactAdded(Collections.singletonList(e[1]));
			else
				listener.onContactDeleted(Collections.singletonList(e[1]));
		}
	}
}
