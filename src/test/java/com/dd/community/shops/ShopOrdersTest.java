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
		App.tap(Shop.tap(shop, R.id.shopListView, 0).findViewById(R.id.pay_btn));
		App.next();
		App.tap(App.module("communityShopping").findViewById(R.id.menu_next));
		App.tap(Shop.tap(App.next(), R.id.mainframelist, 0).findViewById(R.id.menu_next));
		App.settle(1000);
		App.tap(App.next().findViewById(R.id.goods_ok_btn));
		App.settle(1500);
		App.next();
		List<JsonObject> mine = App.backend().store.where("orders", "ordername", "矿泉水");
		JsonObject paid = mine.get(mine.size() - 1);
		assertEquals("overhang", Store.str(paid, "state"));

		App.login(Shop.KEEPER);
		App.tap(Shop.help("邻居店").findViewById(R.id.menu_next1));
		App.tap(App.next().findViewById(R.id.shopindent));
		Activity orders = App.next();
		App.tap(Shop.row((PullToHorizontalListView) orders.findViewById(R.id.myListView), 2));
		App.settle(1000);
		View row = row(orders, Store.str(paid, "orderid"));
		assertEquals("备注：", ((TextView) row.findViewById(R.id.psMsg)).getText().toString());
		assertEquals("物流方式：", ((TextView) row.findViewById(R.id.wlType)).getText().toString());
		assertEquals("物流单号：", ((TextView) row.findViewById(R.id.wlID)).getText().toString());
		App.tap(row(orders, "D2001").findViewById(R.id.action));
		Activity deliver = App.next();
		ListView ways = (ListView) deliver.findViewById(R.id.gvgridView);
		App.tap(Shop.row(ways, 0));
		((EditText) deliver.findViewById(R.id.orderID)).setText("SF1001");
		App.tap(deliver.findViewById(R.id.ok));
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
			if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.orderid)).getText().toString().contains(orderid)) {
				return Shop.row(list, i);
			}
		}
		return null;
	}
}
