package com.dd.community.property;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Complaints and suggestions (the e-service list): my requests and one's detail with its handling. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
	@Test
	public void listAndDetail() {
		App.login(Property.OWNER);
		Activity list = App.module("communityWarComp");
		assertTrue(App.texts(list).contains("2栋楼道灯坏了"));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mainframelist)).getRefreshableView();
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		String detail = App.texts(App.next());
		assertTrue(detail.contains("已完工"));
		assertTrue(detail.contains("已更换楼道灯"));
	}
}
