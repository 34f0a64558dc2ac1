package com.dd.community.orders;

import android.app.Activity;

import com.dd.community.R;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

/** Starts the app, logs a seed account in and opens the Mine tab of the home screen. */
final class Owner {
	static final String PHONE = "13800138000";

	static Activity mine(String phone) {
		LoginTest.login(LoginTest.loginScreen(), phone, "123456");
		Activity home = App.next();
		App.tap(home.findViewById(R.id.tab_mine));
		App.settle(1000);
		return home;
	}

	/** The screen that an entry of the owner's Mine tab opens. */
	static Activity open(int entry) {
		App.tap(mine(PHONE).findViewById(entry));
		App.settle(500);
		return App.next();
	}
}
