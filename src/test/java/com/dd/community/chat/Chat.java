package com.dd.community.chat;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.fakes.RoboMenuItem;

/** Logs the seed owner in through the login screen, and acts as other users on the chat server. */
final class Chat {
	static final String ME = "13800138000";

	/** Logs in through the login screen and lands on the home screen. */
	static Activity home() {
		LoginTest.login(LoginTest.loginScreen(), ME, "123456");
		return App.next();
	}

	static void imLogin(String phone) {
		EMChatManager.getInstance().login("x90" + phone, "password", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
				throw new IllegalStateException(message);
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	/** A neighbour known to the backend and to the chat server. */
	static String neighbour(String phone, String nickname) {
		if (App.backend().store.find("users", "phone", phone) == null) {
			JsonObject u = new JsonObject();
			u.addProperty("phone", phone);
			u.addProperty("nickname", nickname);
			u.addProperty("potname", "");
			u.addProperty("commcode", "C001");
			u.add("houses", new JsonArray());
			App.backend().store.add("users", u);
		}
		imLogin(phone);
		imLogin(ME);
		return "x90" + phone;
	}

	/** The neighbour sends a text to the owner, then the owner is the chat user again. */
	static void say(String phone, String text) throws Exception {
		imLogin(phone);
		EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		msg.addBody(new TextMessageBody(text));
		msg.setTo("x90" + ME);
		imLogin(ME);
		EMChatManager.getInstance().sendMessage(msg);
	}

	/** The neighbour and the owner become chat contacts (an invitation accepted). */
	static void befriend(String phone) throws Exception {
		imLogin(phone);
		EMContactManager.getInstance().addContact("x90" + ME, "你好");
		imLogin(ME);
		EMChatManager.getInstance().acceptInvitation("x90" + phone);
	}

	/** The context-menu item id as picked on a long-pressed row of the list. */
	static MenuItem pick(int id, ListView list, final int position) {
		final View row = list.getChildAt(position);
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row, position, position);
			}
		};
	}
}
