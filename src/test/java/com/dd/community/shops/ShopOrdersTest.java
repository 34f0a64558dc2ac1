/*
 * Follows one order through three logins, passing its state only through the backend store and the
 * order number kept in paid. The buyer orders two pieces with a remark and self-pickup, cancels
 * the WeChat screen, then pays again from the order history. The keeper finds the order under the
 * third status tab, checks its remark and delivery lines, opens its detail, and ships it with the
 * first logistics way and a tracking number. The buyer's order list then shows the logistics name
 * and that number.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.pulllib.PullToHorizontalListView;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import backend.Store;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * My shop's orders: an order made in the app shows the keeper its pieces, the buyer's remark and delivery type; the
 * keeper, from its home screen, ships it, and the buyer's row then names the way.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {
	@Test
	public void deliverAnOrder() {
		App.login(Shop.OWNER); // 买家下一张两件的新单，在付款页写备注、选买家自取，再用叮咚币付款
		Activity shop = Shop.tap(Shop.help("邻居店"), R.id.lvmassage, 0);
		Activity product = Shop.tap(shop, R.id.shopListView, 0);
		// add_btn raises the quantity to 2, which the order detail later shows as 共2件商品.
		App.tap(product.findViewById(R.id.add_btn));
		App.tap(product.findViewById(R.id.pay_btn));
		Activity pay = App.next();
		// Row 0 of the payment list holds the store's block, with the remark field and the
		// delivery choices.
		View store = App.row((ListView) pay.findViewById(R.id.my_listview), 0);
		((EditText) store.findViewById(R.id.remark_edit)).setText("放门口");
		App.tap(store.findViewById(R.id.radio_of_buy));
		App.tap(pay.findViewById(R.id.pay_type_weixin));
		App.tap(pay.findViewById(R.id.next_button));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		// Answering the WeChat screen with RESULT_CANCELED leaves the order unpaid, so it is paid
		// again from the order history below.
		Shop.answer(pay, Activity.RESULT_CANCELED, null);
		App.next();
		// The shopping module's menu_next opens the order list; order row 0 is opened, and its
		// menu_next leads to the screen whose goods_ok_btn pays.
		App.tap(App.module("communityShopping").findViewById(R.id.menu_next));
		App.tap(Shop.tap(App.next(), R.id.mainframelist, 0).findViewById(R.id.menu_next));
		App.settle(1000);
		App.tap(App.next().findViewById(R.id.goods_ok_btn));
		App.settle(1500);
		App.next();
		List<JsonObject> mine = App.backend().store.where("orders", "ordername", "矿泉水");
		// The last order with this name is the one just paid; its number is the key for every
		// later lookup.
		String paid = Store.str(mine.get(mine.size() - 1), "orderid");
		// A paid order waiting to be shipped is stored in the "overhang" state.
		assertEquals("overhang", Store.str(mine.get(mine.size() - 1), "state"));

		App.login(Shop.KEEPER); // 店主在待发货里看到件数、备注与配送方式，发货
		App.tap(Shop.help("邻居店").findViewById(R.id.menu_next1));
		App.tap(App.next().findViewById(R.id.shopindent));
		Activity orders = App.next();
		// Status row 2 of the horizontal bar lists the orders that the keeper still has to ship.
		App.tap(App.row((PullToHorizontalListView) orders.findViewById(R.id.myListView), 2));
		App.settle(1000);
		View row = row(orders, R.id.mainframelistnew, R.id.orderid, paid);
		assertEquals("备注：放门口", ((TextView) row.findViewById(R.id.psMsg)).getText().toString());
		assertEquals("配送方式：买家自取", ((TextView) row.findViewById(R.id.psType)).getText().toString());
		// Nothing has been shipped yet, so the logistics line carries no name.
		assertEquals("物流方式：", ((TextView) row.findViewById(R.id.wlType)).getText().toString());
		App.tap(row.findViewById(R.id.orderid));
		String detail = App.texts(App.next());
		assertTrue(detail, detail.contains("共2件商品") && detail.contains("放门口"));
		// The row is found again by order number instead of reusing the view taken before the
		// detail screen opened.
		App.tap(row(orders, R.id.mainframelistnew, R.id.orderid, paid).findViewById(R.id.action));
		Activity deliver = App.next();
		// The first logistics way is chosen; the buyer's row later names it as 快递.
		App.tap(App.row((ListView) deliver.findViewById(R.id.gvgridView), 0));
		((EditText) deliver.findViewById(R.id.orderID)).setText("SF1001");
		App.tap(deliver.findViewById(R.id.ok));
		App.settle(1000);
		JsonObject order = App.backend().store.find("orders", "orderid", paid);
		// Shipping moves the order to the "uponreceipt" state and stores the tracking number.
		assertEquals("uponreceipt", Store.str(order, "state"));
		assertEquals("SF1001", Store.str(order, "dvyflowno"));

		App.login(Shop.OWNER); // 买家的待收货里写着物流方式的名字
		HomeActivity home = App.start(HomeActivity.class);
		App.tap(home.findViewById(R.id.tab_mine));
		App.settle(1000);
		App.tap(home.findViewById(R.id.my_order));
		Activity bought = App.next();
		// Tapping center_layout changes the listing before the shipped order is searched for.
		App.tap(bought.findViewById(R.id.center_layout));
		App.settle(1000);
		View receipt = row(bought, R.id.mainframelist, R.id.my_order_id, paid);
		assertEquals("物流方式:快递", ((TextView) receipt.findViewById(R.id.logistics_mode)).getText().toString());
		assertEquals("物流单号：SF1001", ((TextView) receipt.findViewById(R.id.logistics_numbers)).getText().toString());
	}

	/** The shown row of a pull-to-refresh list whose text view (textId) holds the order's number. */
	private static View row(Activity a, int listId, int textId, String orderid) {
		// The search covers the pull-to-refresh list's inner ListView, starting after its header
		// views.
		ListView list = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			// Each row is built with getView and checked for the order number, so rows that are
			// off screen are searched too; the matching index is then fetched as a shown row.
			if (((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString().contains(orderid)) {
				return App.row(list, i);
			}
		}
		// No match gives null, so a caller's next findViewById fails the test with an exception.
		return null;
	}
}
