// Stands in for the Easemob chat client: a chat group.
package com.easemob.chat;

public class EMGroup extends EMContact {

	private String groupId;

	public String getGroupId() {
		return groupId;
	}
}
