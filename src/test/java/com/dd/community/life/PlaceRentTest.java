/*
 * Books a place: place, day, time, order, then payment that leaves the order in the "obligation"
 * state. The test checks that a reservation row is tied to the order for the chosen date and that
 * the history shows the order and its time. A second test empties a place's time slots in the
 * store between two days. The later day must not keep showing the earlier day's times.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.business.base.shopping.GoodPayActivity;
import com.dd.community.mode.PlaceRentDateEntity;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Place rent: a place, its 7th day (the grid scrolled to it) and a time, the order, paying (left unpaid), then the order in the history with its details. */
@RunWith(RobolectricTestRunner.class)
public class PlaceRentTest {
	@Test
	public void orderPayAndHistory() {
		Activity home = Life.home();
		Activity places = Life.open(home, "场地预约");
		ListView list = (ListView) places.findViewById(R.id.place_rent_gridview);
		App.tap(list.getChildAt(0 - list.getFirstVisiblePosition()));
		Activity pick = App.next();
		GridView days = (GridView) pick.findViewById(R.id.gridview);
		// App.row gives the view at adapter position 6, the seventh day, scrolling the grid to it
		// first.
		App.tap(App.row(days, 6));
		App.settle(1000);
		ListView times = (ListView) pick.findViewById(R.id.place_rent_order_listview);
		// Picks the first time offered for that day.
		App.tap(times.getChildAt(0 - times.getFirstVisiblePosition()));
		App.tap(pick.findViewById(R.id.order_btn));
		Activity order = App.next();
		// One place and time make one item totalling 50.00.
		assertTrue(App.texts(order).contains("共计:1件商品,50.00元"));

		App.tap(order.findViewById(R.id.goods_ok_btn));
		App.settle(1000);
		// Confirms the order dialog; the pay screen opens after it.
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(100);
		Activity pay = App.next();
		assertTrue(pay instanceof GoodPayActivity);
		App.tap(pay.findViewById(R.id.goods_ok_btn));
		App.settle(1000);
		JsonObject placed = App.backend().store.find("orders", "ordertype", "plc");
		// The order stays unpaid after the pay tap.
		assertEquals("obligation", placed.get("state").getAsString());
		// The chosen day's date string, taken from the grid's adapter, is the key of the
		// reservation row. That row's orderid must match the order's.
		String day7 = ((PlaceRentDateEntity) days.getItemAtPosition(6)).getDateTime();
		assertEquals(placed.get("orderid"), App.backend().store.find("reservations", "placedate", day7).get("orderid"));

		App.tap(places.findViewById(R.id.menu_next1));
		Activity history = App.next();
		assertTrue(App.texts(history).contains("多功能厅"));
		ListView orders = (ListView) history.findViewById(R.id.mainframelist);
		// Opening the first history order shows the booked time.
		App.tap(orders.getChildAt(0 - orders.getFirstVisiblePosition()));
		assertTrue(App.texts(App.next()).contains("09:00-11:00"));
	}

	/** A day with no times to rent, picked after a day with times: the list shows none of the other day's times. */
	@Test
	public void dayWithoutTimes() {
		Activity places = Life.open(Life.home(), "场地预约");
		ListView list = (ListView) places.findViewById(R.id.place_rent_gridview);
		App.tap(list.getChildAt(0 - list.getFirstVisiblePosition()));
		Activity pick = App.next();
		assertTrue(App.texts(pick).contains("09:00-11:00"));
		// Emptying the slots of the stored place P1 makes the next day's request return no times.
		App.backend().store.find("places", "uid", "P1").getAsJsonArray("slots").asList().clear();
		// Switches to the second day (position 1).
		App.tap(App.row((GridView) pick.findViewById(R.id.gridview), 1));
		App.settle(1000);
		// The list must be cleared, not left holding the first day's times.
		assertFalse(App.texts(pick).contains("09:00-11:00"));
	}
}
