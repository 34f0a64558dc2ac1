/*
 * Drives the property fee screens for the owner account. Each test logs in and opens the fee
 * module, through the help tab or App.module, then selects bills, builds an order and picks a way
 * to pay. The backend leaves payments unpaid, so the checks cover the toast, the stored order and
 * bill states, the amount handed to a pay screen and the totals shown. The tests rely on seed
 * bills B1 to B4, with a 120.00 property fee due.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Property bills: due and to come, an order paid by Alipay (which answers unpaid), the payment history. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
	@Test
	public void payBillDueStaysUnpaid() {
		App.login(Property.OWNER);
		HomeActivity home = App.start(HomeActivity.class);
		App.tap(home.findViewById(R.id.tab_help));
		App.settle(1500);
		GridView menu = (GridView) home.findViewById(R.id.menu);
		// Position 0 of the help tab's grid is the entry that opens the bills screen.
		App.tap(menu.getChildAt(0 - menu.getFirstVisiblePosition()));
		Activity bills = App.next();
		assertTrue(App.texts(bills).contains("物业费\n2024-05\n￥120.00"));
		// Selecting the property fee line puts that bill into the order, so its 120.00 is the
		// total checked next.
		App.tap(bills.findViewById(R.id.wy_line));
		App.tap(bills.findViewById(R.id.order_btn));
		Activity order = App.next();
		assertTrue(App.texts(order).contains("合计：￥120.00"));
		App.tap(order.findViewById(R.id.zhifubao_linear));
		App.tap(order.findViewById(R.id.ok));
		// The positive button confirms the payment; the wait lets the request answer before the
		// toast is read.
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1500);
		assertEquals("支付失败", Property.toast());
		JsonObject o = App.backend().store.find("orders", "ordertype", "property");
		// The order exists but stays awaiting payment after the failed payment.
		assertEquals("obligation", o.get("state").getAsString());
		// B1 keeps paid at 0, so a failed payment leaves the bill open.
		assertEquals("0", App.backend().store.find("bills", "uid", "B1").get("paid").getAsString());
	}

	@Test
	public void bankPayOpensTheBankPageOnThisMachine() {
		App.login(Property.OWNER);
		Activity bills = App.module("communityPropFee");
		App.tap(bills.findViewById(R.id.wy_line));
		App.tap(bills.findViewById(R.id.order_btn));
		Activity order = App.next();
		App.tap(order.findViewById(R.id.icbc_linear));
		App.tap(order.findViewById(R.id.ok));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1500);
		Activity bank = App.next();
		String url = shadowOf((WebView) bank.findViewById(R.id.webview)).getLastLoadedUrl();
		// The expected prefix is built from the community.url system property by swapping its
		// entry path for the bank pay path, so the check follows whichever server the run is set
		// up for.
		assertTrue(url.startsWith(System.getProperty("community.url").replace("/ddadmin/APP/ENTRANCE", "/ddweb/icbcpay/")));
		// where returns every property order; the first must still be awaiting payment after the
		// bank page opens.
		assertEquals("obligation", App.backend().store.where("orders", "ordertype", "property").get(0).get("state").getAsString());
	}

	/** The points voucher (80.00 of the 120.00 bill) alone asks for a payment; by POS it charges the rest, 40.00. */
	@Test
	public void pointsVoucherLeavesTheRestToPay() {
		// The POS path below runs with the default Bluetooth adapter enabled on its shadow.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		App.login(Property.OWNER);
		Activity bills = App.module("communityPropFee");
		App.tap(bills.findViewById(R.id.wy_line));
		App.tap(bills.findViewById(R.id.order_btn));
		Activity order = App.next();
		App.tap(order.findViewById(R.id.jf_cark));
		// Worked number: the 120.00 bill minus the 80.00 voucher leaves 40.00 as the total.
		assertTrue(App.texts(order).contains("合计：￥40.00"));
		App.tap(order.findViewById(R.id.ok));
		// With no other way to pay chosen, the voucher alone is refused with this toast.
		assertEquals("抵用券不足以支付，请选择其他支付方式", Property.toast());
		App.tap(order.findViewById(R.id.pos_linear));
		App.tap(order.findViewById(R.id.ok));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1500);
		// The remaining 40.00 is what the POS screen is started with, read from its transMoney
		// extra.
		assertEquals("40.00", shadowOf(order).getNextStartedActivityForResult().intent.getStringExtra("transMoney"));
	}

	/** Down to one bill due after an empty tab of bills to come: its second row goes, and the bill left is ordered. */
	@Test
	public void oneBillDueAfterNoneToCome() {
		App.login(Property.OWNER);
		Activity bills = App.module("communityPropFee");
		for (String uid : new String[] { "B2", "B3", "B4" }) {
			// Marking B2, B3 and B4 paid in the store leaves B1 as the only bill due.
			App.backend().store.find("bills", "uid", uid).addProperty("paid", "1");
		}
		// Going to bills to come and back reloads the due tab with that one bill.
		App.tap(bills.findViewById(R.id.right_layout));
		App.tap(bills.findViewById(R.id.left_layout));
		// With one bill left, the second row's line must be hidden.
		assertFalse(bills.findViewById(R.id.tc_line).isShown());
		App.tap(bills.findViewById(R.id.wy_line));
		App.tap(bills.findViewById(R.id.order_btn));
		assertTrue(App.texts(App.next()).contains("合计：￥120.00"));
	}

	/** All parking fees to come chosen, then one property fee: that fee alone is ordered. */
	@Test
	public void oneFeeToComeAfterSelectAllOfTheOther() {
		App.login(Property.OWNER);
		Activity bills = App.module("communityPropFee");
		App.tap(bills.findViewById(R.id.right_layout));
		// Select-all for parking fees to come is tapped, then the first property fee row; only
		// that fee, 120.00, must reach the order.
		App.tap(bills.findViewById(R.id.tingche_all));
		App.tap(((ViewGroup) bills.findViewById(R.id.llt1)).getChildAt(0));
		App.tap(bills.findViewById(R.id.order_btn));
		assertTrue(App.texts(App.next()).contains("合计：￥120.00"));
	}

	@Test
	public void billsToComeAndHistory() {
		App.login(Property.OWNER);
		Activity bills = App.module("communityPropFee");
		App.tap(bills.findViewById(R.id.right_layout));
		App.settle(1000);
		// The bills-to-come tab must list a 200.00 bill.
		assertTrue(App.texts(bills).contains("2024-06\n￥200.00"));
		App.tap(bills.findViewById(R.id.menu_next1));
		Activity history = App.next();
		assertTrue(App.texts(history).contains("支付宝"));
		ListView list = (ListView) history.findViewById(R.id.mainframelist);
		App.tap(list.getChildAt(0 - list.getFirstVisiblePosition()));
		// The first history record's detail must show its payment time.
		assertTrue(App.texts(App.next()).contains("2024-04-03 10:20:00"));
	}
}
