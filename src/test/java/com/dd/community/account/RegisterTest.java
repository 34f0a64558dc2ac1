/*
 * Runs one registration through the UI. The user reads the agreement, then enters a phone, an SMS
 * code and a password, followed by a nickname and an identity code. The user lands on the
 * community's home screen and saves an email from the profile. The last check reads the new user's
 * record from the backend store, so the email must have reached the server.
 */
package com.dd.community.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.R;
import com.dd.community.business.base.regist.IndentityInfosActivity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** 注册：看用户协议，手机号与短信验证码、密码，再填昵称与物业给的身份验证码，进首页，改资料 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void newAccountRegistersAndLandsOnItsCommunity() {
		Activity login = LoginTest.loginScreen();
		App.tap(login.findViewById(R.id.menu_txt));
		Activity regist = App.next();
		// The agreement opens on top of the registration screen; the test keeps filling fields
		// through the regist reference afterwards.
		App.tap(regist.findViewById(R.id.agree_deal_txt));
		assertTrue(App.texts(App.next()).contains("用户注册本应用时须提供真实、有效的手机号码和身份信息"));
		Account.type(regist, R.id.phone_num, "13900139000");
		App.tap(regist.findViewById(R.id.checking_btn));
		App.settle(1000);
		// The code is read only after the settle, once the request for it has been handled.
		Account.type(regist, R.id.checking_num, Account.smsCode("13900139000"));
		Account.type(regist, R.id.input_password_edit, "abc123");
		Account.type(regist, R.id.ok_input_password_edit, "abc123");
		App.tap(regist.findViewById(R.id.menu_txt));
		App.settle(1000);
		Activity identity = App.next();
		assertTrue(identity instanceof IndentityInfosActivity);
		Account.type(identity, R.id.nick_name, "王新");
		Account.type(identity, R.id.indentity_edit, "880201");
		App.tap(identity.findViewById(R.id.menu_txt));
		App.settle(1000);
		Activity home = App.next();
		assertTrue(home instanceof HomeActivity);
		// This community name is expected on home after submitting identity code 880201.
		assertTrue(App.texts(home).contains("阳光花园"));
		App.tap(home.findViewById(R.id.tab_mine));
		App.settle(1000);
		App.tap(home.findViewById(R.id.name));
		Activity change = App.next();
		Account.type(change, R.id.c_email, "wangxin@mail.test");
		App.tap(change.findViewById(R.id.ok_btn));
		App.settle(1000);
		// isFinishing shows the profile screen closed itself after saving.
		assertTrue(change.isFinishing());
		assertEquals("wangxin@mail.test", Store.str(App.backend().store.find("users", "phone", "13900139000"), "email"));
	}
}
