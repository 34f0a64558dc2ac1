package com.dd.community.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.dd.community.R;
import com.dd.community.mode.LifeModule;
import com.dd.community.mode.ModuleBean;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import org.robolectric.RuntimeEnvironment;

/** Starts the app as the seed owner and opens community-life screens as the home screen does. */
final class Life {
	static final String PHONE = "13800138000";

	/** From the app's start, logs the seed owner in on the login screen; returns the home screen. */
	static Activity home() {
		LoginTest.login(LoginTest.loginScreen(), PHONE, "123456");
		return App.next();
	}

	/** Taps the module with this name on the home grid, or in the life-adviser tab's menu, and opens its screen. */
	static Activity open(Activity home, String name) {
		press(home, name);
		return App.next();
	}

	/** Taps the module as open() does; returns the intent it starts instead of opening it. */
	static Intent tap(Activity home, String name) {
		press(home, name);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void press(Activity home, String name) {
		if (!tap((AdapterView<?>) home.findViewById(R.id.menu_grid), name)) {
			App.tap(home.findViewById(R.id.tab_help));
			App.settle(1500);
			tap((AdapterView<?>) home.findViewById(R.id.menu), name);
		}
	}

	private static boolean tap(AdapterView<?> grid, String name) {
		for (int i = 0; i < grid.getCount(); i++) {
			Object m = grid.getItemAtPosition(i);
			if (name.equals(m instanceof ModuleBean ? ((ModuleBean) m).getModulename() : ((LifeModule) m).getModulename())) {
				App.tap(grid.getChildAt(i - grid.getFirstVisiblePosition()));
				return true;
			}
		}
		return false;
	}

}
