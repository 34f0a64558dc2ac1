/*
 * Drives the start, login and home screens through App, which builds each screen in Robolectric,
 * taps it like a finger and runs the main looper against a local backend replacement. Most tests
 * start with loginScreen. Then login fills and submits the form, and App.next opens whichever
 * screen the app asked for. Tests that change a backend handler or the address property put the
 * old value back in a finally block, so the change lasts only for their own steps.
 */
package com.dd.community.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.business.base.circle.PostMessageActivity;
import com.dd.community.business.base.customer.CustomerMainActivity;
import com.dd.community.business.base.login.LoginActivity;
import com.dd.community.business.base.main.WelcomeActivity;
import com.dd.community.db.DBHelper;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.new_business.main.OneKeyActivity;
import com.dd.community.testing.App;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Methods;

/** 从启动页到登录页，登录后进首页；密码错时留在登录页并提示；连不上后台时提示并可再登录；首页页签切换（点当前页签页面不变）；首页模块按动作打开其页面，中间按钮打开一键发布 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** 新装的App（清掉上个测试留下的单例）启动后，等它打开登录页 */
	public static Activity loginScreen() {
		try {
			// Only static fields typed as their declaring class, that is, held instances, are set
			// to null; constants and other statics keep their values.
			for (Class<?> c : new Class<?>[] { SharedPreferencesUtil.class, DataManager.class, DBHelper.class }) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
						f.setAccessible(true);
						f.set(null, null);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		App.start(WelcomeActivity.class);
		// About five seconds of looper time lets the welcome screen finish its startup requests
		// and hand over before the started screen is read.
		App.settle(5000);
		return App.next();
	}

	/** 在登录页填手机号和密码，点登录 */
	public static void login(Activity login, String phone, String password) {
		((EditText) login.findViewById(R.id.login_edit)).setText(phone);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		App.tap(login.findViewById(R.id.login_btn));
		// Two seconds of looper time lets the login request answer and its handler act, so a
		// following App.next sees any screen it started.
		App.settle(2000);
	}

	/** 视图整个落在窗口里，用户看得到 */
	public static void assertOnScreen(View v) {
		Rect seen = new Rect();
		// getLocalVisibleRect is false when nothing of the view shows, and equal heights rule out
		// vertical clipping: a 48 px title with 40 px inside the window fails; width is not
		// checked.
		assertTrue(v.isShown() && v.getHeight() > 0 && v.getLocalVisibleRect(seen) && seen.height() == v.getHeight());
	}

	@Test
	public void seedAccountLandsOnHomeWithCommunityName() throws Exception {
		Activity login = loginScreen();
		assertTrue(login instanceof LoginActivity);
		login(login, "13800138000", "123456");
		Activity home = App.next();
		assertTrue(home instanceof HomeActivity);
		assertTrue(App.texts(home).contains("阳光花园"));
		assertOnScreen(home.findViewById(R.id.menu_title));
		// Robolectric's WebView renders nothing, so the test fetches the last loaded address
		// itself with an empty form and checks the backend's HTML.
		String page = App.post(shadowOf((WebView) home.findViewById(R.id.menu_web)).getLastLoadedUrl());
		assertTrue(page, page.contains("阳光花园") && page.contains("停水通知"));
	}

	/** The start's community list request fails: after its message the app still goes on to the login screen. */
	@Test
	public void startGoesOnWhenTheCommunityListFails() {
		App.failing("basecomm", () -> {
			assertTrue(loginScreen() instanceof LoginActivity);
		});
	}

	@Test
	public void tappingTheShownTabKeepsItsPageAndEveryTabOpens() throws Exception {
		login(loginScreen(), "13800138000", "123456");
		Activity home = App.next();
		// Each tab pairs with the text its page must show at the same index; the repeated mine and
		// home taps hit the tab already shown and must leave its page as it was.
		int[] tabs = { R.id.tab_home, R.id.tab_g, R.id.tab_help, R.id.tab_mine, R.id.tab_mine, R.id.tab_home };
		String[] pages = { "阳光花园", "过期快递", "有事找我，随叫随到", "我的订单", "我的订单", "阳光花园" };
		for (int i = 0; i < tabs.length; i++) {
			App.tap(home.findViewById(tabs[i]));
			App.settle(1000);
			assertTrue(pages[i], App.texts(home).contains(pages[i]));
		}
		App.tap(home.findViewById(R.id.tab_help));
		App.settle(1000);
		assertOnScreen(home.findViewById(R.id.name));
		assertOnScreen(home.findViewById(R.id.kouhao));
		assertOnScreen(home.findViewById(R.id.zhici));
		assertTrue(App.post(shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl()).contains("李管家</h3><p>有事找我，随叫随到"));
	}

	/** 快递柜、生活顾问、我的页签的数据还没回来就切走（我的页签先按返回关掉加载框）：迟到的回复不再动已离开的页面 */
	@Test
	public void tabsLeftBeforeTheirDataComes() {
		App.login("13800138000");
		HomeActivity home = App.start(HomeActivity.class);
		CountDownLatch left = new CountDownLatch(1);
		Map<String, Methods.Method> held = new HashMap<String, Methods.Method>();
		for (String name : new String[] { "expressBoxlist", "getbannerlist", "mylifeadviser", "ddmainmes" }) {
			// The usual handler is kept both to be restored in the finally block and for the
			// delaying handler to call once released.
			Methods.Method answer = Methods.get(name);
			held.put(name, answer);
			Methods.add(name, c -> {
				// Waits on the backend's request-handling thread until the latch opens, so each
				// reply is held back.
				left.await();
				return answer.answer(c);
			});
		}
		try {
			App.tap(home.findViewById(R.id.tab_g));
			App.tap(home.findViewById(R.id.tab_help));
			App.tap(home.findViewById(R.id.tab_mine));
			// The mine tab shows a loading dialog while its data is held. A dialog acts on Back
			// only on an up that follows a tracked down, so both key events are sent.
			Dialog loading = ShadowDialog.getLatestDialog();
			loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			App.tap(home.findViewById(R.id.tab_home));
			// Released only after every tab was left, so all four held replies reach pages no
			// longer shown; the settle lets them land.
			left.countDown();
			App.settle(2000);
		} finally {
			held.forEach(Methods::add);
		}
		assertTrue(App.texts(home).contains("阳光花园"));
	}

	@Test
	public void wrongPasswordStaysOnLoginWithMessage() {
		Activity login = loginScreen();
		login(login, "13800138000", "654321");
		assertNull(App.next());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginThatCannotReachTheServerSaysSoAndCanBeRetried() {
		Activity login = loginScreen();
		// The saved address is not null here because loginScreen's App.start set it, and
		// System.setProperty rejects a null value, which the restore below relies on.
		String url = System.getProperty("community.url");
		try {
			System.setProperty("community.url", "http://127.0.0.1:1/ddadmin/APP/ENTRANCE");
			login(login, "13800138000", "123456");
		} finally {
			System.setProperty("community.url", url);
		}
		assertEquals("网络开小差,请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		login(login, "13800138000", "123456");
		assertTrue(App.next() instanceof HomeActivity);
	}

	@Test
	public void centreTabOpensOneKeyPosting() {
		login(loginScreen(), "13800138000", "123456");
		App.tap(App.next().findViewById(R.id.tab_menu));
		Activity oneKey = App.next();
		assertTrue(oneKey instanceof OneKeyActivity);
		App.tap(oneKey.findViewById(R.id.help));
		// The help button's intent is read directly, without App.next, so its target and code
		// extra are checked without opening the posting screen.
		Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PostMessageActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("neighbourhelp", post.getStringExtra("code"));
	}

	@Test
	public void homeModuleOpensItsScreenByAction() {
		login(loginScreen(), "13800138000", "123456");
		Activity home = App.next();
		// Taps the grid's sixth child on screen; its module's intent carries an action, which
		// App.next resolves through the package manager to the screen class.
		App.tap(((GridView) home.findViewById(R.id.menu_grid)).getChildAt(5));
		assertTrue(App.next() instanceof CustomerMainActivity);
	}
}
