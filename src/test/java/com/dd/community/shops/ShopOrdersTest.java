package com.dd.community.shops;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToHorizontalListView;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import backend.Store;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My shop's orders: a new paid order shows an empty remark and delivery; the keeper, from its home screen, delivers an order. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {
	@Test
	public void deliverAnOrder() {
		App.login(Shop.OWNER); // 买家下一张新单，用叮咚币付款
		Activity shop = Shop.tap(Shop.help("邻居店"), R.id.lvmassage, 0);
		Shop.tap(shop, R.id.shopListView, 0).findViewById(R.id.pay_btn).performClick();
		App.next();
		App.module("communityShopping").findViewById(R.id.menu_next).performClick();
		Shop.tap(App.next(), R.id.mainframelist, 0).findViewById(R.id.menu_next).performClick();
		App.settle(1000);
		App.next().findViewById(R.id.goods_ok_btn).performClick();
		App.settle(1500);
		App.next();
		List<JsonObject> mine = App.backend().store.where("orders", "ordername", "矿泉水");
		JsonObject paid = mine.get(mine.size() - 1);
		assertEquals("overhang", Store.str(paid, "state"));

		App.login(Shop.KEEPER);
		Shop.help("邻居店").findViewById(R.id.menu_next1).performClick();
		App.next().findViewById(R.id.shopindent).performClick();
		Activity orders = App.next();
		((PullToHorizontalListView) orders.findViewById(R.id.myListView)).performItemClick(null, 2, 2);
		App.settle(1000);
		View row = row(orders, Store.str(paid, "orderid"));
		assertEquals("备注：", ((TextView) row.findViewById(R.id.psMsg)).getText().toString());
		assertEquals("物流方式：", ((TextView) row.findViewById(R.id.wlType)).getText().toString());
		assertEquals("物流单号：", ((TextView) row.findViewById(R.id.wlID)).getText().toString());
		row(orders, "D2001").findViewById(R.id.action).performClick();
		Activity deliver = App.next();
		ListView ways = (ListView) deliver.findViewById(R.id.gvgridView);
		ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
		((EditText) deliver.findViewById(R.id.orderID)).setText("SF1001");
		deliver.findViewById(R.id.ok).performClick();
		App.settle(1000);
		JsonObject order = App.backend().store.find("orders", "orderid", "D2001");
		assertEquals("uponreceipt", Store.str(order, "state"));
		assertEquals("SF1001", Store.str(order, "dvyflowno"));
		App.backend().store.list("orders").remove(paid); // 其他部分的测试按种子里的订单看
	}

	/** The row of the shown orders that holds the order's number. */
	private static View row(Activity orders, String orderid) {
		ListView list = ((PullToRefreshListView) orders.findViewById(R.id.mainframelistnew)).getRefreshableView();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.orderid)).getText().toString().contains(orderid)) {
				return row;
			}
		}
		return null;
	}
}
