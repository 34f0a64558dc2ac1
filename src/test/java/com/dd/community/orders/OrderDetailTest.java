package com.dd.community.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dd.community.testing.App;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
	@Test
	public void orderNumberOpensItsDetail() {
		Owner.login();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
		it.putExtra("order_id", "D1003");
		it.putExtra("buyorseller", "0");
		it.putExtra("orid", "");
		Activity a = App.start(OrderDetailsActivity.class, it);
		String texts = App.texts(a);
		assertTrue(texts, texts.contains("订单号：D1003") && texts.contains("邻里便利店") && texts.contains("待发货")
				&& texts.contains("矿泉水") && texts.contains("x3") && texts.contains("共3件商品"));
	}
}
