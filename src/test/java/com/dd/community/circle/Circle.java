package com.dd.community.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;


import org.robolectric.RuntimeEnvironment;

/** Signs a resident in to chat, opens home modules with their target, and finds list rows by their text. */
final class Circle {
	static final String OWNER = "13800138000", NEIGHBOUR = "13800138002";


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
		App.tap(((ViewGroup) ((ViewGroup) circle.findViewById(R.id.horizontalListView)).getChildAt(0)).getChildAt(i));
		App.settle(1000);
	}

	/** The circle's post list. */
	static ListView posts(Activity circle) {
		return ((PullToRefreshListView) circle.findViewById(R.id.mainframelist)).getRefreshableView();
	}

	/** Taps the row of a list whose view shows the text, scrolled onto the screen. */
	static void tapRow(ListView list, String text) {
		App.tap(row(list, text));
	}

	/** The row on the screen that shows the text; the list scrolls to it as a finger would. */
	static View row(ListView list, String text) {
		return App.row(list, position(list, text));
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
