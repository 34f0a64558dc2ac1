/*
 * Logs in a seed account, opens the shopping module by its intent action and goes to the order
 * history. It finds order D3001 by its data and pays it from the detail screen. The state screen
 * that follows must show the order number and the awaiting-shipment state, and a popup must show
 * the points earned. The backend must store the new state and add exactly those points to the
 * user.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ShopHistoryEntity;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderStateTest {
	@Test
	public void unpaidOrderPaidWithDdMoneyShowsItsStateAndEarnedPoints() {
		LoginTest.login(LoginTest.loginScreen(), "13800138003", "123456");
		App.next();
		// Points are read after login and before paying, so the last check is an exact increase of
		// 39.
		int points = Integer.parseInt(Store.str(App.backend().store.find("users", "phone", "13800138003"), "integration"));
		// The new-task flag is needed because the activity is started from the application
		// context, not from an activity.
		RuntimeEnvironment.getApplication().startActivity(new Intent("communityShopping").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		App.tap(App.next().findViewById(R.id.menu_next));
		Activity history = App.next();
		ListView list = history.findViewById(R.id.mainframelist);
		int row = -1;
		for (int i = 0; i < list.getCount(); i++) {
			// Scans the adapter's items rather than its views; the last match wins, and -1 stays
			// if there is none. The matching row must still be on screen for the tap below.
			row = "D3001".equals(((ShopHistoryEntity) list.getItemAtPosition(i)).getOrderid()) ? i : row;
		}
		App.tap(list.getChildAt(row - list.getFirstVisiblePosition()));
		Activity detail = App.next();
		App.tap(detail.findViewById(R.id.menu_next));
		App.settle(1000);
		Activity pay = App.next();
		assertTrue(App.texts(pay), App.texts(pay).contains("D3001"));
		App.tap(pay.findViewById(R.id.goods_ok_btn));
		App.settle(1500);
		Activity state = App.next();
		App.settle(600);
		// The points popup is read from the application's shadow; the extra settle above gives it
		// time to appear after the state screen opens.
		PopupWindow score = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("+39", ((TextView) score.getContentView().findViewById(R.id.show_score_txt)).getText().toString());
		assertEquals("D3001", ((TextView) state.findViewById(R.id.order_num_txt)).getText().toString());
		assertTrue(App.texts(state), App.texts(state).contains("待发货"));
		assertEquals("overhang", Store.str(App.backend().store.find("orders", "orderid", "D3001"), "state"));
		assertEquals(points + 39, Integer.parseInt(Store.str(App.backend().store.find("users", "phone", "13800138003"), "integration")));
	}
}
