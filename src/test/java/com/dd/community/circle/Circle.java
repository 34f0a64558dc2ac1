package com.dd.community.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.pulllib.PullToRefreshListView;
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

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Logs a resident in as LoginActivity does, opens home modules, and finds list rows by their text. */
final class Circle {
	static final String OWNER = "13800138000", NEIGHBOUR = "13800138002";
	private static Message answer;

	static void login(String phone) {
		App.backend();
		Context app = RuntimeEnvironment.getApplication();
		LoginRequest lr = new LoginRequest();
		lr.setPhone(phone);
		lr.setPassword(MD5Util.MD5Times(phone + "MD5PWD123456", 3));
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
		SharedPreferencesUtil.getInstance(app).putValue(Constant.USER_NAME, phone);
		DataManager.getIntance(app).setPhone(phone);
	}

	/** The resident is the one signed in to the chat server. */
	static void chat(String phone) {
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

	/** Opens a home module as HomeFragment does: its action, with the module's target as "code". */
	static Activity module(String action, String code) {
		RuntimeEnvironment.getApplication().startActivity(
				new Intent(action).putExtra("code", code).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return App.next();
	}

	/** Taps a label in the circle's label strip (0 is "全部") and lets the list load. */
	static void tapLabel(Activity circle, int i) {
		((ViewGroup) ((ViewGroup) circle.findViewById(R.id.horizontalListView)).getChildAt(0)).getChildAt(i).performClick();
		App.settle(1000);
	}

	/** The circle's post list. */
	static ListView posts(Activity circle) {
		return ((PullToRefreshListView) circle.findViewById(R.id.mainframelist)).getRefreshableView();
	}

	/** Taps the row of a list whose view shows the text (rows off the screen too). */
	static void tapRow(ListView list, String text) {
		int i = position(list, text);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
	}

	/** A view of the row that shows the text. */
	static View row(ListView list, String text) {
		return list.getAdapter().getView(position(list, text), null, list);
	}

	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The texts of all rows of a list, one row a line. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(text(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return sb.toString();
	}

	private static String text(View v) {
		if (v instanceof android.widget.TextView) {
			return ((android.widget.TextView) v).getText() + " ";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

}
