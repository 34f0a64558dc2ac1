package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dd.community.R;
import com.dd.community.pulllib.PullToHorizontalListView;
import com.dd.community.testing.App;

import backend.Store;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Neighbour shops: the shops by type, a shop's goods, a product collected, its order paid by WeChat (unpaid), the result screen. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourShopTest {
	@Test
	public void browseSearchOrderPay() {
		App.login(Shop.OWNER);
		Activity shops = Shop.help("邻居店");
		assertTrue(App.texts(shops).contains("邻里便利店") && App.texts(shops).contains("鲜果小铺"));
		type(shops, 2);
		assertTrue(App.texts(shops).contains("鲜果小铺") && !App.texts(shops).contains("邻里便利店"));
		type(shops, 0);

		Activity shop = Shop.tap(shops, R.id.lvmassage, 0);
		assertTrue(App.texts(shop).contains("矿泉水"));
		Activity product = Shop.tap(shop, R.id.shopListView, 0);
		assertTrue(App.texts(product).contains("矿泉水") && App.texts(product).contains("0人已收藏"));
		product.findViewById(R.id.image_collect).performClick();
		App.settle(1000);
		assertTrue(App.texts(product).contains("1人已收藏"));
		product.findViewById(R.id.image_collect).performClick(); // 取消收藏：其他部分的测试按种子里的收藏看
		App.settle(1000);

		product.findViewById(R.id.pay_btn).performClick();
		Activity pay = App.next();
		assertTrue(App.texts(pay), App.texts(pay).contains("矿泉水\n￥2.00"));
		pay.findViewById(R.id.pay_type_weixin).performClick();
		pay.findViewById(R.id.next_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.settle(1000);
		Intent wx = shadowOf(pay).getNextStartedActivityForResult().intent;
		shadowOf(pay).receiveResult(wx, Activity.RESULT_CANCELED, null);
		App.settle(1000);
		assertTrue(App.texts(App.next()).contains("待付款"));
		List<JsonObject> orders = App.backend().store.where("orders", "ordername", "矿泉水");
		assertEquals("obligation", Store.str(orders.get(orders.size() - 1), "state"));
	}

	/** Picks a shop type; the screen clears the shown shops 100 ms after the tap, before the new list comes in. */
	private static void type(Activity shops, int i) {
		((PullToHorizontalListView) shops.findViewById(R.id.myListView)).performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		App.settle(1000);
	}
}
