/*
 * Walks the mall in one test whose steps build on each other's screens: filter by type, open a
 * product's detail and comments, use the cart, place an order, pay by Alipay, and read the
 * history. The checks use screen text, toasts and the order's state in the backend store. The
 * second test removes a listed product from the store after the list has loaded, so opening its
 * detail finds nothing.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.testing.App;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall: goods by type, a product's detail and comments, cart and its counts, an order paid by Alipay (unpaid), history. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
	@Test
	public void browseCartOrderPayHistory() {
		App.login(Shop.OWNER);
		Activity mall = Shop.help("生活购物");
		assertTrue(App.texts(mall).contains("电饭煲"));

		App.tap(mall.findViewById(R.id.comtype_txt));
		// The type picker is a popup window, not an activity, so its views are taken from the
		// latest popup that Robolectric recorded.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView types = (ListView) pop.findViewById(R.id.com_list);
		// Type row 1 with kind row 0 swaps the cooker for the rice; the popup is then reopened and
		// row 0 of both lists restores the listing, so that list row 0 is the cooker again.
		App.tap(App.row(types, 1));
		ListView kinds = (ListView) pop.findViewById(R.id.dity_list);
		App.tap(App.row(kinds, 0));
		App.settle(1000);
		assertTrue(App.texts(mall).contains("有机大米") && !App.texts(mall).contains("电饭煲"));
		App.tap(mall.findViewById(R.id.comtype_txt));
		App.tap(App.row(types, 0));
		App.tap(App.row(kinds, 0));
		App.settle(1000);

		Activity detail = Shop.tap(mall, R.id.mainframelist, 0);
		App.tap(detail.findViewById(R.id.menu_next));
		assertTrue(App.texts(App.next()).contains("煮饭很香"));

		App.tap(detail.findViewById(R.id.cart_btn));
		App.settle(1000);
		Activity cart = App.next();
		ViewGroup rows = (ViewGroup) cart.findViewById(R.id.llt1);
		// The test expects the item it just added to be the cart's last row.
		View row = rows.getChildAt(rows.getChildCount() - 1);
		assertEquals("周边商城:电饭煲", ((TextView) row.findViewById(R.id.name_txt)).getText());
		TextView total = (TextView) cart.findViewById(R.id.total_txt);
		// Every character except digits and dots is stripped before parsing, so a total such as
		// "¥199.00" becomes 199.00.
		double before = Double.parseDouble(total.getText().toString().replaceAll("[^0-9.]", ""));
		App.tap(row.findViewById(R.id.add_btn));
		assertEquals("2", ((TextView) row.findViewById(R.id.count_txt)).getText());
		// One more cooker adds its price of 199 to the total, and the 0.001 tolerance absorbs
		// floating-point error.
		assertEquals(before + 199, Double.parseDouble(total.getText().toString().replaceAll("[^0-9.]", "")), 0.001);

		App.tap(detail.findViewById(R.id.pay_btn));
		Activity order = App.next();
		App.tap(order.findViewById(R.id.goods_ok_btn));
		App.settle(1000);
		Activity pay = App.next();
		assertTrue(App.texts(pay).contains("电饭煲"));
		App.tap(pay.findViewById(R.id.goods_ok_btn));
		App.settle(1000);
		// In the test environment the payment fails, and the order stays in the "obligation" state
		// that the history check then relies on.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("obligation", Store.str(App.backend().store.find("orders", "ordername", "电饭煲"), "state"));

		App.tap(mall.findViewById(R.id.menu_next));
		Activity history = App.next();
		assertTrue(App.texts(history).contains("电饭煲"));
		// The detail text joins name, price and count with newlines, so this exact substring also
		// checks a quantity of 1.
		assertTrue(App.texts(Shop.tap(history, R.id.mainframelist, 0)).contains("电饭煲\n¥199.00\nx1"));
	}

	/** A product taken off the mall after its list came: its page tells so and its loading closes. */
	@Test
	public void productGoneSinceTheList() {
		App.login(Shop.OWNER);
		Activity mall = Shop.help("生活购物");
		// M1 is removed from the goods list after the mall has listed it, so its row still shows
		// but looking up its detail finds nothing.
		App.backend().store.list("goods").remove(App.backend().store.find("goods", "prodid", "M1"));
		Shop.tap(mall, R.id.mainframelist, 0);
		assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
		// On this failure path the loading dialog must be dismissed and not left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
