package com.dd.community.finance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Logs the seed owner in as LoginActivity does, opens the finance module by its action, and waits for answers. */
final class Finance {
	static final String PHONE = "13800138000";
	private static Message answer;

	static Activity open() {
		App.backend();
		Context app = RuntimeEnvironment.getApplication();
		LoginRequest lr = new LoginRequest();
		lr.setPhone(PHONE);
		lr.setPassword(MD5Util.MD5Times(PHONE + "MD5PWD123456", 3));
		answer = null;
		HttpConn.getIntance().login(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = Message.obtain(msg);
			}
		}, lr, app);
		until(() -> answer != null);
		try {
			Field dm = DataManager.class.getDeclaredField("dm");
			dm.setAccessible(true);
			dm.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		DDUtil.writeFileData(app, (LoginReponseEntity) answer.obj);
		SharedPreferencesUtil.getInstance(app).putValue(Constant.USER_NAME, PHONE);
		DataManager.getIntance(app).setPhone(PHONE);
		app.startActivity(new Intent("communityFinance").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return App.next();
	}

	/** Lets the looper and the finance request threads run until the condition holds (or about 8 s pass). */
	static void until(Callable<Boolean> done) {
		try {
			for (int i = 0; i < 250 && !done.call(); i++) {
				App.settle(200);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps a view and opens the screen it asks for, once one is asked for. */
	static Activity tap(Activity a, int id) {
		a.findViewById(id).performClick();
		return next();
	}

	static Activity next() {
		Activity[] next = new Activity[1];
		until(() -> (next[0] = App.next()) != null);
		return next[0];
	}

	/** Taps a row of the screen's pull-to-refresh list once the list holds it, and opens the screen it asks for. */
	static Activity row(Activity a, int position) {
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.lvmassage)).getRefreshableView();
		until(() -> list.getAdapter().getCount() > position);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next();
	}

	static String texts(Activity a, String wanted) {
		String[] t = new String[1];
		until(() -> (t[0] = App.texts(a)).contains(wanted));
		assertTrue(t[0], t[0].contains(wanted));
		return t[0];
	}
}
