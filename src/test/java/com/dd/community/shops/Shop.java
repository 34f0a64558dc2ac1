package com.dd.community.shops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.db.DBHelper;
import com.dd.community.mode.LifeModule;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.LoginRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Logs a seed account in as LoginActivity does, opens home modules by action, taps list rows. */
final class Shop {
	static final String OWNER = "13800138000", KEEPER = "13800138001";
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
		BasecommRequest br = new BasecommRequest(); // 社区列表进本地库，与启动页一样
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

	/** Opens the screen that the manifest registers for a home module's action. */
	static Activity module(String action) {
		RuntimeEnvironment.getApplication().startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return App.next();
	}

	/** Opens a module of the home screen's life-adviser tab by its name, as the user taps it. */
	static Activity help(String name) {
		HomeActivity home = App.start(HomeActivity.class);
		home.findViewById(R.id.tab_help).performClick();
		App.settle(1500);
		GridView menu = (GridView) home.findViewById(R.id.menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (name.equals(((LifeModule) menu.getAdapter().getItem(i)).getModulename())) {
				menu.performItemClick(null, i, i);
			}
		}
		return App.next();
	}

	/** A small JPEG written where the camera would put it (external storage image.jpg); its path. */
	static String picture() {
		File f = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return f.getPath();
	}

	/** Answers the screen that a started activity (camera, picker) returns to. */
	static void answer(Activity a, int result, Intent data) {
		ShadowActivity sa = shadowOf(a);
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, result, data);
		App.settle(500);
	}

	/** Taps row i of a list (or pull-to-refresh list) and opens the screen it asks for. */
	static Activity tap(Activity a, int id, int i) {
		View v = a.findViewById(id);
		ListView list = v instanceof ListView ? (ListView) v : ((PullToRefreshListView) v).getRefreshableView();
		int p = list.getHeaderViewsCount() + i;
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
		return App.next();
	}
}
