package com.dd.community.shops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.mode.LifeModule;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

/** Opens life-adviser modules and results for the shop screens, taps list rows. */
final class Shop {
	static final String OWNER = "13800138000", KEEPER = "13800138003";



	/** Opens a module of the home screen's life-adviser tab by its name, as the user taps it. */
	static Activity help(String name) {
		HomeActivity home = App.start(HomeActivity.class);
		App.tap(home.findViewById(R.id.tab_help));
		App.settle(1500);
		GridView menu = (GridView) home.findViewById(R.id.menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (name.equals(((LifeModule) menu.getAdapter().getItem(i)).getModulename())) {
				App.tap(App.row(menu, i));
			}
		}
		return App.next();
	}

	/** Answers the screen that a started activity (camera, picker) returns to. */
	static void answer(Activity a, int result, Intent data) {
		ShadowActivity sa = shadowOf(a);
		sa.receiveResult(sa.getNextStartedActivityForResult().intent, result, data);
		App.settle(500);
	}

	/**
	 * The screen comes back to the front after the user left it for another one and closed that: Android stops a covered
	 * screen and restarts it then; Robolectric, starting each screen on its own, does neither.
	 */
	static void back(Activity a) {
		Instrumentation i = ShadowInstrumentation.getInstrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnStop(a);
		i.callActivityOnRestart(a);
		i.callActivityOnStart(a);
		i.callActivityOnResume(a);
		App.settle(1000);
	}

	/** A finger drags the list up, a few rows' height at a time (held still before it lifts: no fling), till it goes no further; what the list loads at its end comes in meanwhile. */
	static void toEnd(AbsListView list) {
		for (int n = 0; n < 100 && (list.canScrollVertically(1) || loadsMore(list)); n++) {
			App.drag(list, 0.8f, 0.2f);
		}
	}

	/** Whether the list goes further once what it asked for at its end has come in. */
	private static boolean loadsMore(AbsListView list) {
		App.settle(1000);
		return list.canScrollVertically(1);
	}

	/** Taps row i of a list (or pull-to-refresh list) and opens the screen it asks for. */
	static Activity tap(Activity a, int id, int i) {
		View v = a.findViewById(id);
		ListView list = v instanceof ListView ? (ListView) v : ((PullToRefreshListView) v).getRefreshableView();
		int p = list.getHeaderViewsCount() + i;
		App.tap(App.row(list, p));
		return App.next();
	}
}
