/*
 * Opens the cart from the seed owner's Mine tab and checks both seeded goods and their total. It
 * then long-presses one good and confirms the dialog. The good must leave the screen, and the
 * backend must keep exactly one cart record for that phone.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
	@Test
	public void cartTotalsItsGoodsAndDropsOne() {
		Activity a = Owner.open(R.id.mycart);
		String texts = App.texts(a);
		assertTrue(texts, texts.contains("邻里便利店:矿泉水") && texts.contains("邻里便利店:大米5kg") && texts.contains("合计:43.90元"));
		// Two getParent steps climb from the title text view to the row that holds the shop_infos
		// view, which takes the long press.
		View row = (View) Find.text(a, "邻里便利店:矿泉水").getParent().getParent();
		App.press(row.findViewById(R.id.shop_infos));
		App.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		App.settle(1000);
		assertNull(Find.text(a, "邻里便利店:矿泉水"));
		assertEquals(1, App.backend().store.where("carts", "phone", "13800138000").size());
	}
}
