/*
 * Walks the take-away path from the home screen: it opens the shop list, taps a shop, switches the
 * goods type and adds one good, then checks the running total before handing the order to payment.
 * Each row is reached by its adapter position minus the first visible position, because a ListView
 * keeps child views only for the rows on screen.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.takemeals.ShoppingGoodsPayMoneyActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Take-away meals: a shop, its goods by type, counts add up, and the order goes on to paying. */
@RunWith(RobolectricTestRunner.class)
public class TakeMealsTest {
	@Test
	public void shopGoodsByTypeAndOrder() {
		Activity shops = Life.open(Life.home(), "外卖订餐");
		ListView shopList = ((PullToRefreshListView) shops.findViewById(R.id.mainframelist)).getRefreshableView();
		// Position 1 becomes child 1 - firstVisible; with the list at its top, that is child 1.
		App.tap(shopList.getChildAt(1 - shopList.getFirstVisiblePosition()));
		Activity shop = App.next();
		assertTrue(App.texts(shop).contains("中意蛋糕店-龙江店"));

		ListView types = (ListView) shop.findViewById(R.id.shop_meal_tyeps_listview);
		App.tap(types.getChildAt(1 - types.getFirstVisiblePosition()));
		App.settle(100);
		assertTrue(App.texts(shop).contains("健康水果篮"));
		ListView goods = ((PullToRefreshListView) shop.findViewById(R.id.shop_meals_listview)).getRefreshableView();
		// Skipping getHeaderViewsCount children lands on the first goods row rather than a header,
		// and that row's add button is tapped once.
		App.tap(goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.add_btn));
		App.settle(100);
		// The exact text ties the item count and the amount to the seeded cart plus the one good
		// added above.
		assertEquals("共计:11件商品,2200元", ((TextView) shop.findViewById(R.id.total_txt)).getText().toString());

		App.tap(shop.findViewById(R.id.goods_ok_btn));
		assertTrue(App.next() instanceof ShoppingGoodsPayMoneyActivity);
	}
}
