/*
 * Robolectric test of the steward's money screens. It checks the total, then opens the list of
 * houses with unpaid bills and checks one house's summed total. It opens the second row's detail
 * and its total, then switches that screen's tab and checks one month's amount. Each screen is
 * reached from the previous one with App.next.
 */
package com.dd.community.property;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.new_business.activity.MyMoneyPayActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The steward's money: totals, houses with unpaid bills, one house's property, parking and water bills. */
@RunWith(RobolectricTestRunner.class)
public class StewardBillsTest {
	@Test
	public void unpaidBillsByHouse() {
		App.login(Property.STEWARD);
		Activity money = App.start(MyMoneyPayActivity.class);
		assertTrue(App.texts(money).contains("￥120.00"));
		App.tap(money.findViewById(R.id.arrears));
		Activity houses = App.next();
		assertTrue(App.texts(houses).contains("2栋1单元201\n总计：￥133.50"));
		ListView list = (ListView) houses.findViewById(R.id.mainframelist);
		// getChildAt(1) is the second attached row with no first-visible adjustment, so it is
		// right only while the list is unscrolled.
		App.tap(list.getChildAt(1).findViewById(R.id.all_money));
		Activity detail = App.next();
		assertTrue(App.texts(detail).contains("合计：￥98.00"));
		// The right tab changes the bill kind shown; the short settle lets the other list load.
		App.tap(detail.findViewById(R.id.right_layout));
		App.settle(200);
		assertTrue(App.texts(detail).contains("2024-04\n￥35.50"));
	}
}
