// Stands in for the Easemob chat client: chat groups. Nothing the app calls creates a group, so the
// in-process server holds none: the group lists stay empty and an application finds no group.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;
import java.util.Vector;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();
	private final List<EMGroup> allGroups = new Vector<EMGroup>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public List<EMGroup> getGroupsFromServer() throws EaseMobException {
		EMChatManager.mine();
		return allGroups;
	}

	public List<EMGroup> getAllGroups() {
		return allGroups;
	}

	public void acceptApplication(String username, String groupId) throws EaseMobException {
		throw new EaseMobException("群组不存在: " + groupId);
	}

	public void declineApplication(String username, String groupId, String reason) throws EaseMobException {
		throw new EaseMobException("群组不存在: " + groupId);
	}
}
