package com.dd.community.circle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.business.base.circle.BarterActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Barter posts from the exchange module: the list and a post's detail with its state. */
@RunWith(RobolectricTestRunner.class)
public class BarterTest {
	@Test
	public void listAndDetail() {
		App.login(Circle.OWNER);
		Activity circle = Circle.module("communityCircle", "exchangegoods");
		String rows = Circle.rows(Circle.posts(circle));
		assertTrue(rows, rows.contains("九成新儿童自行车") && !rows.contains("钱包"));
		Circle.tapRow(Circle.posts(circle), "自行车");
		Activity detail = App.next();
		assertTrue(detail instanceof BarterActivity);
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("九成新儿童自行车，换一套书。") && texts.contains("王邻居") && texts.contains("未成交"));
	}
}
