// Stands in for the Easemob chat client: its start, which hands it the application's context for the
// new-message broadcast and the notification.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		EMChatManager.context = context.getApplicationContext();
	}
}
