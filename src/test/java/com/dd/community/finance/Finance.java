package com.dd.community.finance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import java.util.concurrent.Callable;

/** Logs the seed owner in through the login screen, opens 社区金融 from the home's 管家 tab, and waits for answers. */
final class Finance {
	static final String PHONE = "13800138000";

	static Activity open() {
		LoginTest.login(LoginTest.loginScreen(), PHONE, "123456");
		Activity home = App.next();
		App.tap(home.findViewById(R.id.tab_help));
		GridView[] menu = new GridView[1];
		until(() -> (menu[0] = (GridView) home.findViewById(R.id.menu)) != null && menu[0].getAdapter().getCount() == 8);
		App.tap(menu[0].getChildAt(7 - menu[0].getFirstVisiblePosition()));
		return App.next();
	}

	/** Lets the looper and the finance request threads run until the condition holds (or about 8 s pass). */
	static void until(Callable<Boolean> done) {
		try {
			for (int i = 0; i < 250 && !done.call(); i++) {
				App.settle(200);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps a view and opens the screen it asks for, once one is asked for. */
	static Activity tap(Activity a, int id) {
		App.tap(a.findViewById(id));
		return next();
	}

	static Activity next() {
		Activity[] next = new Activity[1];
		until(() -> (next[0] = App.next()) != null);
		return next[0];
	}

	/** Taps a row of the screen's pull-to-refresh list once the list holds it, and opens the screen it asks for. */
	static Activity row(Activity a, int position) {
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.lvmassage)).getRefreshableView();
		until(() -> list.getAdapter().getCount() > position && list.getChildAt(position - list.getFirstVisiblePosition()) != null);
		App.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
		return next();
	}

	/** The replacement's host, as the app takes it from the address setting. */
	static String host() {
		return System.getProperty("community.url").replaceFirst("^(https?://[^/]+).*", "$1");
	}

	static String texts(Activity a, String wanted) {
		String[] t = new String[1];
		until(() -> (t[0] = App.texts(a)).contains(wanted));
		assertTrue(t[0], t[0].contains(wanted));
		return t[0];
	}
}
