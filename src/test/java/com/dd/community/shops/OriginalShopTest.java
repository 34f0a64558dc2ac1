/*
 * Checks that the goods of two stores are listed, and that ordering the first original-factory
 * product from its detail screen puts an order with a cost of 98.00 into the backend store.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.R;
import com.dd.community.testing.App;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The original shop and HuiMeijia: each store's goods; an original product ordered from its detail. */
@RunWith(RobolectricTestRunner.class)
public class OriginalShopTest {
	@Test
	public void goodsAndOrder() {
		App.login(Shop.OWNER);
		assertTrue(App.texts(Shop.help("惠美家")).contains("洗面奶"));
		Activity original = Shop.help("原厂直供");
		assertTrue(App.texts(original).contains("原厂直供") && App.texts(original).contains("原厂茶油"));

		Activity product = Shop.tap(original, R.id.shopListView, 0);
		App.tap(product.findViewById(R.id.pay_btn));
		assertTrue(App.texts(App.next()).contains("原厂茶油"));
		// The cost is compared as the stored string, so its two-decimal format is part of the
		// check.
		assertEquals("98.00", Store.str(App.backend().store.find("orders", "ordername", "原厂茶油"), "cost"));
	}
}
