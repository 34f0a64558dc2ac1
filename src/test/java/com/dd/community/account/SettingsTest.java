/*
 * Exercises the settings screen reached from the owner's 我的 tab. Each test opens it fresh through
 * Account.settings and checks one entry. The check is made through a toast, the next screen, the
 * backend store, the push state or a saved preference.
 */
package com.dd.community.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.dd.community.R;
import com.dd.community.business.base.login.LoginActivity;
import com.dd.community.testing.App;
import com.dd.community.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 设置页：推送开关、清缓存、常见问题、意见反馈、关于我们、检查更新、退出登录 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void pushSwitchTurnsPushOffAndOn() {
		Activity settings = Account.settings();
		// The first tap turns push off, so bound becomes false and sysInfos is saved as "0"; the
		// second tap binds again.
		App.tap(settings.findViewById(R.id.sys_infos_btn));
		assertFalse(PushManager.bound);
		assertEquals("0", SharedPreferencesUtil.getInstance(settings).getStringValue("sysInfos"));
		App.tap(settings.findViewById(R.id.sys_infos_btn));
		assertTrue(PushManager.bound);
	}

	@Test
	public void clearingTheCacheIsConfirmedFirst() {
		Activity settings = Account.settings();
		App.tap(settings.findViewById(R.id.cle_cac));
		// The cache is cleared only when the positive button of the confirmation dialog is
		// pressed.
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1000);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commonProblemOpensItsAnswer() {
		App.tap(Account.settings().findViewById(R.id.nom_pro));
		Activity problems = App.next();
		ListView list = (ListView) problems.findViewById(R.id.my_list);
		// getChildAt counts only visible rows, so list position 0 is offset by the first visible
		// position.
		App.tap(list.getChildAt(0 - list.getFirstVisiblePosition()));
		Activity answer = App.next();
		// The answer screen must show the first entry of answer_list, matching the first row
		// tapped.
		assertTrue(App.texts(answer).contains(answer.getResources().getStringArray(R.array.answer_list)[0]));
	}

	@Test
	public void feedbackIsSentAndEmptyOneIsRefused() {
		App.tap(Account.settings().findViewById(R.id.pro_com));
		Activity feedback = App.next();
		App.tap(feedback.findViewById(R.id.ok_btn));
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		// An empty submission must write nothing to the questions collection.
		assertNull(App.backend().store.find("questions", "phone", Account.OWNER));
		Account.type(feedback, R.id.problem_edt, "楼道灯坏了");
		App.tap(feedback.findViewById(R.id.ok_btn));
		App.settle(1000);
		assertEquals("感谢你的反馈！我们会尽快处理！", ShadowToast.getTextOfLatestToast());
		// The stored question is found by its text and must carry the owner's phone.
		assertEquals(Account.OWNER, App.backend().store.find("questions", "detail", "楼道灯坏了").get("phone").getAsString());
	}

	@Test
	public void aboutUsShowsTheVersion() {
		App.tap(Account.settings().findViewById(R.id.abo_us));
		assertTrue(App.texts(App.next()).contains("v3.1.1"));
	}

	@Test
	public void updateCheckFindsNoNewerVersion() {
		App.tap(Account.settings().findViewById(R.id.ver_upd));
		App.settle(1000);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutReturnsToLoginWithoutSavedLogin() {
		Activity settings = Account.settings();
		App.tap(settings.findViewById(R.id.out_login));
		App.settle(1000);
		assertTrue(App.next() instanceof LoginActivity);
		// A null userName shows the saved login was removed.
		assertNull(SharedPreferencesUtil.getInstance(settings).getStringValue("userName"));
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
	}
}
