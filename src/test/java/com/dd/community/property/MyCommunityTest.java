package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dd.community.R;
import com.dd.community.business.base.mycommunity.MyCommunityMainActivity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.testing.App;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Methods;

/** My community: the property staff, the community map, the phone directory, tool rent; home without a listed community. */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityTest {
	@Test
	public void fourPages() {
		App.login(Property.OWNER);
		Activity main = App.module("communityConvenience");
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertTrue(App.texts(main).contains("赵经理"));
		pager.setCurrentItem(1);
		App.settle(1000);
		assertTrue(App.texts(main).contains("物业中心在1栋一楼"));
		pager.setCurrentItem(2);
		App.settle(1000);
		assertTrue(App.texts(main).contains("门岗：0571-88880002"));
		pager.setCurrentItem(3);
		App.settle(1000);
		assertTrue(App.texts(main).contains("人字梯"));
	}

	/** The back key cancels the staff list's loading, then closes the screen, before the list comes: its late answer changes nothing. */
	@Test
	public void leavingBeforeTheStaffListComes() {
		App.login(Property.OWNER);
		Methods.Method staff = Methods.get("mycprotlist");
		CountDownLatch left = new CountDownLatch(1);
		Methods.add("mycprotlist", c -> {
			left.await();
			return staff.answer(c);
		});
		try {
			ActivityController<MyCommunityMainActivity> main = Robolectric.buildActivity(MyCommunityMainActivity.class, new Intent("communityConvenience")).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(main.get().isFinishing());
			main.pause().stop().destroy();
			left.countDown();
			App.settle(1000);
		} finally {
			Methods.add("mycprotlist", staff);
		}
	}

	/** The tool list request fails: the list stops refreshing and the failure's message shows. */
	@Test
	public void toolListThatFailsStopsRefreshing() {
		App.login(Property.OWNER);
		App.failing("myctoollist", () -> {
			Activity main = App.module("communityConvenience");
			((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
			App.settle(1000);
			assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
			assertEquals(0, main.findViewById(R.id.mainframelist).getScrollY());
		});
	}

	/** The resident's community is no longer in the server's community list: home still opens, with its modules. */
	@Test
	public void homeOpensWhenItsCommunityIsNotListed() {
		App.backend().store.list("communities").remove(0);
		App.login(Property.OWNER);
		assertTrue(App.texts(App.start(HomeActivity.class)).contains("通知公告"));
	}
}
