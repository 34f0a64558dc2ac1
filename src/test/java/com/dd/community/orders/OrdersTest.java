/*
 * Tests the owner's order list, which is opened fresh through the Mine tab before each test.
 * Helpers switch tabs, confirm the latest alert dialog and read an order's state from the backend
 * store. Each test finds its seeded order row by number, with Find scrolling the list until that
 * row is laid out. It then acts on one button of that row and checks the toast, the screen and the
 * stored record.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Set by openMyOrders before every test; all helpers and tests act on this screen.
	 */
	private Activity orders;

	@Before
	public void openMyOrders() {
		orders = Owner.open(R.id.my_order);
	}

	private void tab(int id) {
		App.tap(orders.findViewById(id));
		// Each tab switch waits so the list can reload before any row is searched.
		App.settle(1000);
	}

	private void confirm() {
		App.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// Only the latest alert dialog is confirmed, so call this right after the tap that raised
		// it.
		App.settle(1000);
	}

	private static String state(String orderid) {
		// Reads the state field of the first store record with that order id.
		return Store.str(App.backend().store.find("orders", "orderid", orderid), "state");
	}

	@Test
	public void unpaidOrderIsDeleted() {
		tab(R.id.left1_layout);
		assertTrue(App.texts(orders), App.texts(orders).contains("待付款"));
		// Find.row scrolls as needed and returns the parent of the order number text, where the
		// row's buttons are looked up.
		App.tap(Find.row(orders, "D1001").findViewById(R.id.order_operation_delete));
		confirm();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertNull(Find.text(orders, "订单号：D1001"));
		// The record must be deleted from the store, not just hidden.
		assertNull(App.backend().store.find("orders", "orderid", "D1001"));
	}

	@Test
	public void receiptIsConfirmed() {
		tab(R.id.center_layout);
		App.tap(Find.row(orders, "D1004").findViewById(R.id.confirm_take_goods));
		confirm();
		// Confirming receipt moves the order to uncomment, which takes it off this tab.
		assertEquals("uncomment", state("D1004"));
		assertNull(Find.text(orders, "订单号：D1004"));
	}

	@Test
	public void receiptIsDelayed() {
		tab(R.id.center_layout);
		App.tap(Find.row(orders, "D1005").findViewById(R.id.delay));
		confirm();
		assertEquals("请求成功！", ShadowToast.getTextOfLatestToast());
		// The row must carry the delayed mark at a line end and the new receipt date from the
		// backend.
		assertTrue(App.texts(orders), App.texts(orders).contains("已延迟\n") && App.texts(orders).contains("2024-05-23"));
	}

	@Test
	public void refundIsAskedThenItsDetailShown() {
		tab(R.id.left2_layout);
		App.tap(Find.row(orders, "D1003").findViewById(R.id.order_operation_refund));
		Activity refund = App.next();
		App.tap(refund.findViewById(R.id.text_choose_reason));
		ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		// Reason position 0 becomes its child index by subtracting the first visible position.
		App.tap(reasons.getChildAt(0 - reasons.getFirstVisiblePosition()));
		((EditText) refund.findViewById(R.id.text_goods_num)).setText("1");
		((EditText) refund.findViewById(R.id.text_goods_price)).setText("2");
		((EditText) refund.findViewById(R.id.edit_des)).setText("不想要了");
		App.tap(refund.findViewById(R.id.next_button));
		App.settle(1000);
		assertEquals("申请退款成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(refund.isFinishing());
		tab(R.id.all_layout);
		App.tap(Find.row(orders, "D1003").findViewById(R.id.my_refund_state_two));
		String detail = App.texts(App.next());
		// Expects the reason picked at row 0, the amount 2 entered above, the description and the
		// refunding state.
		assertTrue(detail, detail.contains("缺货") && detail.contains("2元") && detail.contains("不想要了") && detail.contains("退款中"));
	}

	@Test
	public void goodsAreEvaluated() {
		tab(R.id.right1_layout);
		App.tap(Find.row(orders, "D1006").findViewById(R.id.order_operation_pay));
		Activity evaluate = App.next();
		((RatingBar) evaluate.findViewById(R.id.ratingbar_score)).setRating(5);
		((EditText) evaluate.findViewById(R.id.evaluate_description)).setText("很好喝");
		App.tap(evaluate.findViewById(R.id.ok_btn));
		App.settle(1000);
		assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("complete", state("D1006"));
		// The comment text is stored against subid D1006-1 in the product comments.
		assertEquals("很好喝", Store.str(App.backend().store.find("prodcomments", "subid", "D1006-1"), "detail"));
	}

	@Test
	public void goodsAreEvaluatedAfterGoingBackOnce() {
		tab(R.id.right1_layout);
		App.tap(Find.row(orders, "D1006").findViewById(R.id.order_operation_pay));
		// Going back from the evaluate screen and opening it again must still show the good and
		// submit normally.
		App.tap(App.next().findViewById(R.id.menu_back));
		App.tap(Find.row(orders, "D1006").findViewById(R.id.order_operation_pay));
		Activity evaluate = App.next();
		assertTrue(App.texts(evaluate), App.texts(evaluate).contains("矿泉水"));
		((RatingBar) evaluate.findViewById(R.id.ratingbar_score)).setRating(4);
		((EditText) evaluate.findViewById(R.id.evaluate_description)).setText("不错");
		App.tap(evaluate.findViewById(R.id.ok_btn));
		App.settle(1000);
		assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("不错", Store.str(App.backend().store.find("prodcomments", "subid", "D1006-1"), "detail"));
	}

	@Test
	public void orderNumberOpensItsDetail() {
		tab(R.id.left2_layout);
		// Tapping the order number text itself, not a button, opens the detail.
		App.tap(Find.scrolled(orders, "订单号：D1003"));
		String detail = App.texts(App.next());
		// The item count shows twice, as x3 on the line and as the total of 3 goods.
		assertTrue(detail, detail.contains("订单号：D1003") && detail.contains("邻里便利店") && detail.contains("待发货")
				&& detail.contains("x3") && detail.contains("共3件商品"));
	}
}
