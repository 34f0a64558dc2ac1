// Stands in for the Easemob chat client: the status-bar notice of unread chat messages.
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class EMNotifier {

	private static final int NOTIFY_ID = 365;
	private final Context context;

	private EMNotifier(Context context) {
		this.context = context;
	}

	public static EMNotifier getInstance(Context context) {
		return new EMNotifier(context);
	}

	public void notifyOnNewMsg() {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(NOTIFY_ID, new Notification.Builder(context, "chat").setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle("新消息").setContentText("你有" + EMChatManager.getInstance().getUnreadMsgsCount() + "条未读消息")
				.build());
	}

	static void cancel(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
	}
}
