// Stands in for the Easemob chat client: contacts, blacklist and friend invitations on the
// in-process server of EMChatManager.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	/**
	 * Checks only the login and the account; unlike the Easemob client, which sends a friend
	 * request, it records no invitation and ignores the reason.
	 */
	public void addContact(String username, String reason) throws EaseMobException {
		EMChatManager.mine();
		EMChatManager.account(username);
	}

	// 同意时双方互加好友；拒绝时不加
	void answer(String inviter, boolean agree) throws EaseMobException {
		EMChatManager.Account me = EMChatManager.mine();
		String name = EMChatManager.currentUser;
		if (!agree)
			return;
		EMChatManager.Account other = EMChatManager.account(inviter);
		if (!me.contacts.contains(inviter))
			me.contacts.add(inviter);
		if (!other.contacts.contains(name))
			other.contacts.add(name);
	}

	public void deleteContact(String username) throws EaseMobException {
		EMChatManager.mine().contacts.remove(username);
		EMChatManager.account(username).contacts.remove(EMChatManager.currentUser);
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
}
