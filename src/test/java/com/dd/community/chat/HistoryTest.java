/*
 * Follows a shopping notice from the owner's messages screen. Its row shows an unread count of 1,
 * and opening it marks the backend message read. Its order then opens the points order detail with
 * the product, price, status, order number and item count.
 */
package com.dd.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My messages: the shopping notice's unread count is cleared as it opens; its order opens the points order detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	@Test
	public void shopNoticeOpensPointsOrder() {
		App.tap(Chat.home().findViewById(R.id.menu_back));
		Activity messages = App.next();
		String texts = App.texts(messages);
		assertTrue(texts, texts.contains("购物通知\n您兑换的保温杯已发货\n2024-05-02 09:00:00\n1"));
		ListView push = (ListView) messages.findViewById(R.id.xitongtuisong);
		// getChildAt counts only visible rows, so list position 0 is offset by the first visible
		// position.
		App.tap(push.getChildAt(0 - push.getFirstVisiblePosition()));
		App.settle(1000);
		// The read flag is checked in the backend only after the settle.
		assertEquals("1", App.backend().store.find("messages", "orid", "P1001").get("read").getAsString());

		Activity shop = App.next();
		assertTrue(App.texts(shop).contains("购物通知\n2024-05-02 09:00:00\n您兑换的保温杯已发货"));
		ListView list = (ListView) shop.findViewById(R.id.mainframelist);
		App.tap(list.getChildAt(0 - list.getFirstVisiblePosition()));
		texts = App.texts(App.next());
		assertTrue(texts, texts.contains("保温杯\n200积分\nx1\n积分商城\n已发货") && texts.contains("订单号：J1001")
				&& texts.contains("共1件商品"));
	}
}
