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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My shop's orders: an order waiting for delivery is delivered by the shop keeper. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {
	@Test
	public void deliverAnOrder() {
		App.login(Shop.KEEPER);
		App.module("communityStore").findViewById(R.id.menu_next1).performClick();
		App.next().findViewById(R.id.shopindent).performClick();
		Activity orders = App.next();
		((PullToHorizontalListView) orders.findViewById(R.id.myListView)).performItemClick(null, 2, 2);
		App.settle(1000);
		ListView list = ((PullToRefreshListView) orders.findViewById(R.id.mainframelistnew)).getRefreshableView();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.orderid)).getText().toString().contains("D2001")) {
				row.findViewById(R.id.action).performClick();
			}
		}
		Activity deliver = App.next();
		ListView ways = (ListView) deliver.findViewById(R.id.gvgridView);
		ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
		((EditText) deliver.findViewById(R.id.orderID)).setText("SF1001");
		deliver.findViewById(R.id.ok).performClick();
		App.settle(1000);
		JsonObject order = App.backend().store.find("orders", "orderid", "D2001");
		assertEquals("uponreceipt", Store.str(order, "state"));
		assertEquals("SF1001", Store.str(order, "dvyflowno"));
	}
}
