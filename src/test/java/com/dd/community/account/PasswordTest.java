/*
 * Drives two password flows through the UI. The first resets a lost password with the SMS code and
 * then logs in with the new one. The second changes the owner's password in settings, after which
 * the old one is refused. Each test puts the changed user's password back in a finally block,
 * because the backend store keeps the new value and other tests log in with 123456.
 */
package com.dd.community.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.R;
import com.dd.community.business.base.login.LoginActivity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.new_business.main.LifeHomeActivity;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 短信找回密码后用新密码登录；设置里改密码后旧密码不能再登录 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Test
	public void lostPasswordIsResetBySmsCode() {
		String phone = "13800138001";
		try {
			Activity login = LoginTest.loginScreen();
			App.tap(login.findViewById(R.id.forget_btn));
			Activity find = App.next();
			Account.type(find, R.id.forget_funciton_phone_num, phone);
			// Asking for the code makes the backend record one for this phone; the settle lets
			// that request finish before smsCode reads it.
			App.tap(find.findViewById(R.id.forget_funciton_checking_btn));
			App.settle(1000);
			Account.type(find, R.id.forget_funciton_checking_num, Account.smsCode(phone));
			App.tap(find.findViewById(R.id.menu_txt));
			App.settle(1000);
			Activity set = App.next();
			Account.type(set, R.id.input_new_password_edit, "654321");
			Account.type(set, R.id.ok_input_new_password_edit, "654321");
			App.tap(set.findViewById(R.id.menu_txt));
			App.settle(1000);
			Activity back = App.next();
			// The screen reached after the reset is used as the login screen below, once the
			// success toast shows.
			assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
			LoginTest.login(back, phone, "654321");
			assertTrue(App.next() instanceof LifeHomeActivity);
		} finally {
			Account.restorePassword(phone);
		}
	}

	@Test
	public void changedPasswordReplacesTheOldOne() {
		try {
			App.tap(Account.settings().findViewById(R.id.pas_cha));
			Activity change = App.next();
			Account.type(change, R.id.old_pass, "123456");
			Account.type(change, R.id.new_pass, "abcdef");
			Account.type(change, R.id.pass_confirm, "abcdef");
			App.tap(change.findViewById(R.id.ok_btn));
			App.settle(1000);
			assertTrue(App.next() instanceof HomeActivity);
			LoginTest.login(App.start(LoginActivity.class), Account.OWNER, "123456");
			// A failed login starts no activity, so the error toast is the only result.
			assertNull(App.next());
			assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		} finally {
			Account.restorePassword(Account.OWNER);
		}
	}
}
