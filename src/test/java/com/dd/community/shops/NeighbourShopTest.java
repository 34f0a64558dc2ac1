/*
 * Covers the neighbour shops, first as a buyer and then as the keeper. The buyer filters shops
 * with the horizontal type bar, opens a shop and a product, collects it and uncollects it, then
 * pays by WeChat and cancels the WeChat screen; the order is left unpaid in the store and the
 * result screen shows it as awaiting payment. The keeper logs in, taps their own shop, and gets
 * the 我的店铺 page with price sorting and a route to MyShopActivity.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dd.community.R;
import com.dd.community.business.base.dd.MyShopActivity;
import com.dd.community.pulllib.PullToHorizontalListView;
import com.dd.community.testing.App;

import backend.Store;

import com.google.gson.JsonObject;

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
		// Type row 2 leaves only the fruit shop and type row 1 only the convenience store; each
		// tap reloads the list, which is why the screen is settled before it is read.
		App.tap(App.row((PullToHorizontalListView) shops.findViewById(R.id.myListView), 2));
		App.settle(1000);
		assertTrue(App.texts(shops).contains("鲜果小铺") && !App.texts(shops).contains("邻里便利店"));
		App.tap(App.row((PullToHorizontalListView) shops.findViewById(R.id.myListView), 1));
		App.settle(1000);
		assertTrue(App.texts(shops).contains("邻里便利店") && !App.texts(shops).contains("鲜果小铺"));

		Activity shop = Shop.tap(shops, R.id.lvmassage, 0);
		assertTrue(App.texts(shop).contains("矿泉水"));
		Activity product = Shop.tap(shop, R.id.shopListView, 0);
		// The collect count starts at 0 and must read 1 after one tap.
		assertTrue(App.texts(product).contains("矿泉水") && App.texts(product).contains("0人已收藏"));
		App.tap(product.findViewById(R.id.image_collect));
		App.settle(1000);
		assertTrue(App.texts(product).contains("1人已收藏"));
		App.tap(product.findViewById(R.id.image_collect)); // 取消收藏：其他部分的测试按种子里的收藏看
		App.settle(1000);

		App.tap(product.findViewById(R.id.pay_btn));
		Activity pay = App.next();
		assertTrue(App.texts(pay), App.texts(pay).contains("矿泉水\n￥2.00"));
		App.tap(pay.findViewById(R.id.pay_type_weixin));
		App.tap(pay.findViewById(R.id.next_button));
		// The positive button confirms the payment dialog before the WeChat screen is started.
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1000);
		Intent wx = shadowOf(pay).getNextStartedActivityForResult().intent;
		// The WeChat screen started for a result is answered with RESULT_CANCELED and no data, as
		// when the user backs out of it.
		shadowOf(pay).receiveResult(wx, Activity.RESULT_CANCELED, null);
		App.settle(1000);
		assertTrue(App.texts(App.next()).contains("待付款"));
		// Several orders can carry this name, so the last one in the store is taken as the order
		// this test made.
		List<JsonObject> orders = App.backend().store.where("orders", "ordername", "矿泉水");
		assertEquals("obligation", Store.str(orders.get(orders.size() - 1), "state"));
	}

	/** The keeper taps their own shop: 我的店铺 with its goods, sorted by price, and its orders. */
	@Test
	public void keeperOwnShop() {
		App.login(Shop.KEEPER);
		Activity shop = Shop.tap(Shop.help("邻居店"), R.id.lvmassage, 0);
		// The trailing newline anchors each name to the end of a line: a line reading "邻里便利店二号"
		// would not contain "邻里便利店\n".
		assertTrue(App.texts(shop).contains("我的店铺\n") && App.texts(shop).contains("邻里便利店\n"));
		assertTrue(App.texts(shop).contains("矿泉水\n"));
		// Two taps on the price sort change the listing so that the rice shows and the water no
		// longer does, as the assertion below checks.
		App.tap(shop.findViewById(R.id.price));
		App.tap(shop.findViewById(R.id.price));
		App.settle(1000);
		assertTrue(App.texts(shop).contains("大米5kg\n") && !App.texts(shop).contains("矿泉水\n"));
		App.tap(shop.findViewById(R.id.menu_next));
		assertTrue(App.next() instanceof MyShopActivity);
	}
}
