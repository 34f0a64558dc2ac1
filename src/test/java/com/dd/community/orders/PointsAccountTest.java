/*
 * Opens the points account from the Mine tab. It checks the ranking tab's level and the user's
 * total points read from the store, then switches to the detail tab and looks for a +10 entry from
 * the shop.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PointsAccountTest {
	@Test
	public void rankingThenPointsDetail() {
		Activity a = Owner.open(R.id.my_account);
		String ranking = App.texts(a);
		String mine = Store.str(App.backend().store.find("users", "phone", "13800138000"), "allintegration");
		assertTrue(ranking, ranking.contains("等级：铜牌会员") && ranking.contains("我的积分：" + mine));
		App.tap(a.findViewById(R.id.center_layout));
		App.settle(1000);
		String detail = App.texts(a);
		assertTrue(detail, detail.contains("+10") && detail.contains("邻里便利店"));
	}
}
