/*
 * Robolectric test of the news module as the owner. It reads the notice list, opens the first
 * notice's detail and posts a comment from it. It checks the comment on screen and in the backend
 * store, then turns the pager to the second page and reads a news item. Each step lets requests
 * finish with App.settle before it asserts.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices and community news: the lists, a notice's detail, a comment on it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	@Test
	public void noticeDetailAndComment() {
		App.login(Property.OWNER);
		Activity news = App.module("communityNews");
		assertTrue(App.texts(news).contains("本周六9:00-12:00小区停水检修，请提前储水。"));
		ListView rows = ((PullToRefreshListView) news.findViewById(R.id.mainframelist)).getRefreshableView();
		// Subtracting the first visible position turns adapter position 0 into its attached child
		// index.
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		Activity detail = App.next();
		assertTrue(App.texts(detail).contains("停水通知"));
		((EditText) detail.findViewById(R.id._comment)).setText("收到，谢谢提醒");
		App.tap(detail.findViewById(R.id.send_btn));
		App.settle(1000);
		assertTrue(App.texts(detail).contains("收到，谢谢提醒"));
		// The stored comment is looked up by its text, and its uid field must read "1", which ties
		// the posted comment to the logged-in account's record.
		assertEquals("1", App.backend().store.find("comments", "detail", "收到，谢谢提醒").get("uid").getAsString());
		((ViewPager) news.findViewById(R.id.pager)).setCurrentItem(1);
		App.settle(500);
		assertTrue(App.texts(news).contains("端午节上午在会所一起包粽子，欢迎邻居们参加。"));
	}
}
