/*
 * Acts as a shop owner. It logs in a seed account, opens the store module by its intent action and
 * then the shop's order screen, switches to the fifth tab and opens a refund request by its button
 * text. The request screen must show the reason, the amount and the note. Agreeing through the
 * confirm dialog must close it and mark refund R1 as refunded in the store.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AdapterView;

import com.dd.community.R;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ShopRefundTest {
	@Test
	public void shopOwnerReadsARefundAndAgrees() {
		LoginTest.login(LoginTest.loginScreen(), "13800138003", "123456");
		App.next();
		RuntimeEnvironment.getApplication().startActivity(new Intent("communityStore").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		App.tap(App.next().findViewById(R.id.menu_next1));
		App.tap(App.next().findViewById(R.id.shopindent));
		Activity shop = App.next();
		AdapterView<?> tabs = shop.findViewById(R.id.myListView);
		// Position 4 is the fifth tab; subtracting the first visible position gives its child
		// view.
		App.tap(tabs.getChildAt(4 - tabs.getFirstVisiblePosition()));
		App.settle(1000);
		// The request is found by its button text because its position in the tab's list is not
		// fixed here.
		App.tap(Find.text(shop, "确认申请"));
		Activity a = App.next();
		String texts = App.texts(a);
		assertTrue(texts, texts.contains("拍错/多拍/不想要") && texts.contains("39.90元") && texts.contains("多买了一袋"));
		App.tap(a.findViewById(R.id.ok));
		App.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		App.settle(1000);
		assertEquals("处理成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals("已退款", Store.str(App.backend().store.find("refunds", "refundid", "R1"), "status"));
	}
}
