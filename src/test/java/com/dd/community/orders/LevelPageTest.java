/*
 * Checks the member level line on the Mine tab against the total points stored for the owner. It
 * then opens the level page and checks the grade text that the page's web view was pointed at.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class LevelPageTest {
	@Test
	public void levelShowsOnMineAndOpensTheGradePage() throws Exception {
		Activity mine = Owner.mine(Owner.PHONE);
		String all = Store.str(App.backend().store.find("users", "phone", Owner.PHONE), "allintegration");
		assertTrue(App.texts(mine), App.texts(mine).contains("铜牌会员   累计叮咚积分:" + all));
		App.tap(mine.findViewById(R.id.lv_layout));
		Activity lv = App.next();
		// The web view's last loaded URL is fetched again through App.post, and the returned text
		// must contain the silver level rule.
		assertTrue(App.post(shadowOf((WebView) lv.findViewById(R.id.goods_txt)).getLastLoadedUrl()).contains("银牌会员：累计500积分"));
	}
}
