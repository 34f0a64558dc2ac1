/*
 * Shared helpers for the account tests: they type into fields, read the SMS code the backend store
 * holds for a phone, log a resident in and open the 我的 tab or the settings screen, and put a seed
 * user's password back. Each navigation helper returns the activity it lands on, and the test
 * takes its next step from there.
 */
package com.dd.community.account;

import android.app.Activity;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import backend.Backend;
import backend.Store;

/** 账户部分测试共用：填写、短信验证码、从首页"我的"进设置、恢复种子账户的密码 */
final class Account {
	static final String OWNER = "13800138000";

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 后台替身刚发给该手机号的短信验证码 */
	static String smsCode(String phone) {
		// Looks up the smscodes record by phone and reads its code field, so it only finds a code
		// after the app has asked for one.
		return Store.str(App.backend().store.find("smscodes", "phone", phone), "code");
	}

	/** 该住户登录后的首页，已点开"我的"页签 */
	static Activity mine(String phone) {
		LoginTest.login(LoginTest.loginScreen(), phone, "123456");
		Activity home = App.next();
		App.tap(home.findViewById(R.id.tab_mine));
		App.settle(1000);
		return home;
	}

	/** "我的"页签上点设置 */
	static Activity settings() {
		App.tap(mine(OWNER).findViewById(R.id.menu_next1));
		return App.next();
	}

	static void restorePassword(String phone) {
		App.backend().store.find("users", "phone", phone).addProperty("password",
				Backend.md5Times(phone + "MD5PWD123456", 3));
	}
}
