/*
 * Walks the crowdfunding package path from the list through a package's detail and selection to an
 * order page. The test checks the order row the backend created, then pays with the zhifubaoLay
 * option and expects a failure toast with the order still in the "obligation" state. A second test
 * puts an "overhang" order into the store and starts the success page with matching extras. It
 * then checks that the member's appointment list shows the booking that page created.
 */
package com.dd.community.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dd.community.R;
import com.dd.community.communityFinance.activity.CrowdfundingAppointmentActivity;
import com.dd.community.communityFinance.activity.CrowdfundingPackageOrderActivity;
import com.dd.community.communityFinance.activity.CrowdfundingPackageOrderSuccessActivity;
import com.dd.community.testing.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Packages: list, choose one, order it, pay through the billing stand-in (unpaid); the success page after a paid order. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
	@Test
	public void packageIsOrderedAndPaymentStaysUnpaid() {
		Activity main = Finance.open();
		App.tap(main.findViewById(R.id.btnergbors));
		// Finance.row opens the activity behind the list's row at that position; here it is the
		// first deal.
		Activity detail = Finance.row(main, 0);
		Activity packages = Finance.tap(detail, R.id.post_btn);
		Activity select = Finance.row(packages, 0);
		assertTrue(App.texts(select).contains("认筹一份，购房享9.5折"));
		App.tap(select.findViewById(R.id.add_btn));
		Activity order = Finance.tap(select, R.id.appointment);
		assertTrue(order instanceof CrowdfundingPackageOrderActivity);
		// The order page shows the cost with one decimal, while the store keeps it with two
		// ("20000.00").
		Finance.texts(order, "20000.0元");
		// The order is found by its type "finance"; the check relies on it being the only such
		// order in the store.
		JsonObject placed = App.backend().store.find("orders", "ordertype", "finance");
		assertEquals("20000.00", placed.get("cost").getAsString());
		// The order id generated by the backend must be visible on the order page.
		assertTrue(App.texts(order).contains(placed.get("orderid").getAsString()));

		App.tap(order.findViewById(R.id.zhifubaoLay));
		App.tap(order.findViewById(R.id.sure_btn));
		// Confirms the payment dialog with its positive button.
		App.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Finance.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// placed is the stored object itself, so reading it after the payment attempt sees any
		// state change the backend made.
		assertEquals("obligation", placed.get("state").getAsString());
	}

	@Test
	public void successPageBooksAPaidOrder() {
		Activity main = Finance.open();
		// Builds order ZC9 with one item, I1 with quantity 1, already in the "overhang" state.
		JsonObject paid = new JsonObject(), item = new JsonObject();
		item.addProperty("prodid", "I1");
		item.addProperty("num", "1");
		paid.addProperty("orderid", "ZC9");
		paid.addProperty("phone", Finance.PHONE);
		paid.addProperty("cost", "10000.00");
		paid.addProperty("state", "overhang");
		paid.add("items", new JsonArray());
		paid.getAsJsonArray("items").add(item);
		App.backend().store.add("orders", paid);
		// The extras mirror the stored order: item I1, quantity 1, order ZC9. The deal is D1.
		Intent success = new Intent(main, CrowdfundingPackageOrderSuccessActivity.class).putExtra("deal_id", "D1")
				.putExtra("deal_item_id", "I1").putExtra("buy_num", "1").putExtra("order_num", "ZC9");
		App.start(CrowdfundingPackageOrderSuccessActivity.class, success);
		// The success page books asynchronously, so the test polls until a deal_appointments row
		// with orderNum ZC9 exists.
		Finance.until(() -> App.backend().store.find("deal_appointments", "orderNum", "ZC9") != null);

		Activity member = Finance.tap(main, R.id.massage);
		Activity orders = Finance.tap(member, R.id.dd_pay_txt);
		assertTrue(orders instanceof CrowdfundingAppointmentActivity);
		Finance.texts(orders, "ZC9");
		// The three spaces are part of the expected row text and must match exactly.
		assertTrue(App.texts(orders).contains("阳光花园二期认筹   认筹一份"));
	}
}
