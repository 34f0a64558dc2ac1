/*
 * Tests a home-screen banner that opens its page inside the app and an image pager that starts on
 * the chosen image. It also tests two push broadcasts: a message shown as a toast that also opens
 * the chat history, and a notification tap that starts the welcome screen. The push tests send
 * broadcasts straight to the application and read what it started from the application's shadow.
 */
package com.dd.community.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.business.base.main.WelcomeActivity;
import com.dd.community.im.activity.ChatAllHistoryActivity;
import com.dd.community.mode.ImageBean;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 点广告条在应用内打开网页、全屏翻看图片，收到推送消息 */
@RunWith(RobolectricTestRunner.class)
public class WebAndPushTest {
	/**
	 * The Robolectric application receives the broadcasts and records the activities started from
	 * it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bannerOpensItsPage() {
		LoginTest.login(LoginTest.loginScreen(), Account.OWNER, "123456");
		Activity home = App.next();
		App.tap(home.findViewById(R.id.tab_g));
		// The banner tab gets a longer settle than the other steps.
		App.settle(1500);
		ViewPager banners = (ViewPager) home.findViewById(R.id.pager);
		App.tap(banners.getChildAt(0));
		Activity web = App.next();
		assertTrue(App.texts(web).contains("广告"));
		String host = System.getProperty("community.url").replaceFirst("^(https?://[^/]+).*", "$1");
		// The page the WebView last loaded must be that host plus the banner's path.
		assertEquals(host + "/ddweb/banner/express.html", shadowOf((WebView) web.findViewById(R.id.goods_txt)).getLastLoadedUrl());
	}

	@Test
	public void imagesArePagedFromTheChosenOne() {
		ArrayList<ImageBean> ibs = new ArrayList<ImageBean>();
		for (int i = 0; i < 3; i++) {
			ImageBean ib = new ImageBean();
			ib.setPholist("/circle/p" + i + ".jpg");
			ibs.add(ib);
		}
		Activity pager = App.start(ViewPagerActivity.class, new Intent(app, ViewPagerActivity.class)
				.putExtra("select", 1).putExtra("ibs", ibs));
		assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
		// The counter is one-based: index 1 of 3 shows as (2/3).
		assertTrue(App.texts(pager).contains("(2/3)"));
	}

	@Test
	public void pushMessageIsShownAndOpensTheMessages() {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", "明天上午停水"));
		App.settle(100);
		assertEquals("明天上午停水", ShadowToast.getTextOfLatestToast());
		// Besides the toast, the message receiver starts the chat history screen.
		assertEquals(ChatAllHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void notificationTapStartsTheApp() {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK"));
		App.settle(100);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
		// The welcome screen is started with the tuisong extra set to colsed.
		assertEquals("colsed", started.getStringExtra("tuisong"));
	}
}
