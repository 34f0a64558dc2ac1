package com.dd.community.property;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dd.community.db.DBHelper;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.LoginRequest;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logs a seed account in as LoginActivity does, and opens a module by its intent action. */
final class Property {
	static final String OWNER = "13800138000";
	static final String STEWARD = "13800138001";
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
		// 社区列表写进本地库，与 WelcomeActivity 启动时一样
		BasecommRequest br = new BasecommRequest();
		br.setPhone(phone);
		br.setTime("-1");
		HttpConn.getIntance().basecomm(new Handler(Looper.getMainLooper()), br, DBHelper.getInstance(app).getWritableDatabase());
		App.settle(1000);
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

	static Activity module(String action) {
		RuntimeEnvironment.getApplication().startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return App.next();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
