package com.dd.community.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LoginRequest;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.robolectric.RuntimeEnvironment;

/** Logs the seed owner in as LoginActivity does, and opens a home module by its intent action. */
final class Life {
	static final String PHONE = "13800138000";
	private static Message answer;

	static void login() {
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
		SharedPreferencesUtil.getInstance(app).putValue(Constant.USER_NAME, PHONE);
		DataManager.getIntance(app).setPhone(PHONE);
	}

	/** What a web page's script does: posts its form (the persons filled in) back to the page's address on the backend and returns the answer. */
	static String page(String url, String person) throws Exception {
		String base = System.getProperty("community.url").replace("/ddadmin/APP/ENTRANCE", "");
		HttpURLConnection c = (HttpURLConnection) new URL(url.replaceFirst("^https?://[^/]+", base)).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("person=" + URLEncoder.encode(person, "UTF-8")).getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Opens the screen that the manifest registers for a home module's action. */
	static Activity module(String action) {
		RuntimeEnvironment.getApplication().startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return App.next();
	}
}
