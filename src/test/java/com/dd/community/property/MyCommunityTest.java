package com.dd.community.property;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dd.community.R;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	/** The resident's community is no longer in the server's community list: home still opens, with its modules. */
	@Test
	public void homeOpensWhenItsCommunityIsNotListed() {
		App.backend().store.list("communities").remove(0);
		App.login(Property.OWNER);
		assertTrue(App.texts(App.start(HomeActivity.class)).contains("通知公告"));
	}
}
