package com.dd.community.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dd.community.application.CommunityApplication;
import com.dd.community.im.domain.User;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LoginRequest;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Logs the seed owner in as LoginActivity does (the app, then the chat server), and acts as other users. */
final class Chat {
	static final String ME = "13800138000";
	private static Message answer;

	static void login() {
		App.backend();
		Context app = RuntimeEnvironment.getApplication();
		LoginRequest lr = new LoginRequest();
		lr.setPhone(ME);
		lr.setPassword(MD5Util.MD5Times(ME + "MD5PWD123456", 3));
		answer = null;
		HttpConn.getIntance().login(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = Message.obtain(msg);
			}
		}, lr, app);
		for (int i = 0; i < 100 && answer == null; i++) {
			App.settle(100);
		}
		try {
			Field dm = DataManager.class.getDeclaredField("dm");
			dm.setAccessible(true);
			dm.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		DDUtil.writeFileData(app, (LoginReponseEntity) answer.obj);
		SharedPreferencesUtil.getInstance(app).putValue(Constant.USER_NAME, ME);
		DataManager.getIntance(app).setPhone(ME);
		imLogin(ME);
		Map<String, User> users = new HashMap<String, User>();
		try {
			for (String name : EMChatManager.getInstance().getContactUserNames()) {
				User u = new User();
				u.setUsername(name);
				u.setHeader("X");
				users.put(name, u);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		for (String name : new String[] { "item_new_friends", "item_groups" }) {
			User u = new User();
			u.setUsername(name);
			u.setNick("item_new_friends".equals(name) ? "申请与通知" : "群聊");
			u.setHeader("");
			users.put(name, u);
		}
		CommunityApplication.getInstance().setUserName("x90" + ME);
		CommunityApplication.getInstance().setContactList(users);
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
}
