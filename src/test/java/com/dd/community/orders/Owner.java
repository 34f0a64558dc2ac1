package com.dd.community.orders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dd.community.db.DBHelper;
import com.dd.community.db.DBTable;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.LoginRequest;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed account in and keeps what the welcome and login screens keep: the communities and the login. */
final class Owner {
	private static Message answer;

	private static Handler handler() {
		answer = null;
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = Message.obtain(msg);
			}
		};
	}

	private static Message await() {
		for (int i = 0; i < 100 && answer == null; i++) {
			App.settle(100);
		}
		return answer;
	}

	static void login(String phone) {
		App.backend();
		Context app = RuntimeEnvironment.getApplication();
		BasecommRequest br = new BasecommRequest();
		br.setPhone("12345678910");
		br.setTime("-1");
		HttpConn.getIntance().basecomm(handler(), br, DBHelper.getInstance(app).getWritableDatabase());
		await();
		LoginRequest lr = new LoginRequest();
		lr.setPhone(phone);
		lr.setPassword(MD5Util.MD5Times(phone + "MD5PWD123456", 3));
		HttpConn.getIntance().login(handler(), lr, app);
		LoginReponseEntity le = (LoginReponseEntity) await().obj;
		DDUtil.writeFileData(app, le);
		DataManager dm = DataManager.getIntance(app);
		if (dm.getCbs() == null) { // made before any login was kept: load the communities as it would have
			dm.setCbs(new ArrayList<CommBean>());
			DBTable.getIntance().queryComm(DBHelper.getInstance(app).getWritableDatabase(), dm.getCbs());
			dm.setCbsm(new ArrayList<CommBeanMy>());
		}
		dm.setPhone(phone);
		dm.getMenuItem(le);
	}

	static void login() {
		login("13800138000");
	}
}
