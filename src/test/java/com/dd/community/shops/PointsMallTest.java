/*
 * Exchanges a points product and checks the result screen, the exchange history, and that the
 * owner's integration fell by 100. The owner's seeded points are put back afterwards, so other
 * tests see the seed values. The second test starts the detail activity directly, with a product
 * id that is not in the store.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dd.community.R;
import com.dd.community.business.base.integralmall.IntegraMallDetailActivity;
import com.dd.community.mode.ShopBean;
import com.dd.community.testing.App;

import backend.Store;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall: goods, a product, exchanged for points (the points go down), the result and the exchange history. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {
	@Test
	public void exchangeForPoints() {
		App.login(Shop.OWNER);
		Activity mall = App.module("communityPointMall");
		assertTrue(App.texts(mall).contains("保温杯"));

		Activity product = Shop.tap(mall, R.id.mainframelist, 0);
		assertTrue(App.texts(product).contains("保温杯"));
		App.tap(product.findViewById(R.id.pay_btn));
		Activity order = App.next();
		assertTrue(App.texts(order).contains("保温杯"));
		// The points are read just before the exchange, so the later check is a difference and
		// does not depend on the seed's number.
		int points = Integer.parseInt(Store.str(App.backend().store.find("users", "phone", Shop.OWNER), "integration"));
		App.tap(order.findViewById(R.id.goods_ok_btn));
		// The positive button confirms the exchange in its dialog.
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1000);
		Activity result = App.next();
		assertTrue(App.texts(result).contains("兑换结果"));
		App.tap(result.findViewById(R.id.jump));
		String history = App.texts(App.next());
		assertTrue(history.contains("收货人:张业主") && history.contains("收货地址:1栋1单元101"));
		JsonObject owner = App.backend().store.find("users", "phone", Shop.OWNER);
		// The exchange costs 100 points, so 500 before the exchange must read "400" afterwards.
		assertEquals(String.valueOf(points - 100), Store.str(owner, "integration"));
		owner.addProperty("integration", String.valueOf(points)); // 其他部分的测试按种子里的积分算
	}

	/** The points product's page for a product that is no longer there: it tells so and its loading closes. */
	@Test
	public void productPageOfAGoneProduct() {
		App.login(Shop.OWNER);
		ShopBean gone = new ShopBean();
		// Only uid and quotas are set on the bean passed as the sn extra; uid J9 is not in the
		// goods.
		gone.setUid("J9");
		gone.setQuotas("1");
		App.start(IntegraMallDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegraMallDetailActivity.class).putExtra("sn", gone));
		assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
		// Even though the product is missing, the loading dialog must end up closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
