/*
 * Covers the visitor pass flow opened from the home screen. The first test checks the empty-name
 * toast, issues a pass for one visitor and looks up that visitor's stored record by name. It then
 * checks that the card shows the record's password and a house, and that the history lists the
 * visitor. The second test picks a validity from the dialog. It checks that this choice is stored
 * with the pass and that the card shows the date part of the stored visit time.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.business.base.customer.CustomerDetailActivity;
import com.dd.community.business.base.customer.CustomerHistoryActivity;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Visitor pass: a pass for a named visitor, its card with the password, and the history. */
@RunWith(RobolectricTestRunner.class)
public class VisitorPassTest {
	@Test
	public void passIsIssuedShownAndListed() {
		Activity home = Life.home();
		Activity main = Life.open(home, "访客通行");
		App.tap(main.findViewById(R.id.customer_next_btn));
		// With the name field empty, tapping next must only raise this toast and not open a
		// screen.
		assertEquals("请输入访客姓名", ShadowToast.getTextOfLatestToast());

		((EditText) main.findViewById(R.id.customer_name_edit)).setText("李四");
		App.tap(main.findViewById(R.id.customer_next_btn));
		App.settle(1500);
		Activity card = App.next();
		assertTrue(card instanceof CustomerDetailActivity);
		// The password is made when the pass is issued, so it is read back from the store rather
		// than written into the test.
		JsonObject pass = App.backend().store.find("visitors", "visitorname", "李四");
		String texts = App.texts(card);
		assertTrue(texts, texts.contains(pass.get("password").getAsString()) && texts.contains("1栋1单元101"));

		App.tap(main.findViewById(R.id.menu_next1));
		Activity history = App.next();
		assertTrue(history instanceof CustomerHistoryActivity);
		assertTrue(App.texts(history).contains("李四"));
	}

	@Test
	public void validityIsChosen() {
		Activity main = Life.open(Life.home(), "访客通行");
		App.tap(main.findViewById(R.id.show_validity));
		// Row 1 of the dialog's list is the second choice. The checks below expect it to show as
		// one day on screen and to be stored as validityid "1".
		App.tap(App.row(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView(), 1));
		assertTrue(App.texts(main).contains("一天"));
		((EditText) main.findViewById(R.id.customer_name_edit)).setText("王五");
		App.tap(main.findViewById(R.id.customer_next_btn));
		App.settle(1500);
		JsonObject pass = App.backend().store.find("visitors", "visitorname", "王五");
		assertEquals("1", pass.get("validityid").getAsString());
		// substring(0, 10) keeps the first ten characters of the stored time, the yyyy-MM-dd date,
		// which the card must contain.
		assertTrue(App.texts(App.next()).contains(pass.get("visitortime").getAsString().substring(0, 10)));
	}
}
