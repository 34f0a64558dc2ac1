/*
 * Opens nearby services and narrows the list through the type popup: the second type, then its
 * first kind. The test checks that only matching services remain, then opens the first row's
 * details.
 */
package com.dd.community.life;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby services: the list, narrowed by a service type, and one service's details. */
@RunWith(RobolectricTestRunner.class)
public class NearbyServicesTest {
	@Test
	public void typesListAndDetail() {
		Activity home = Life.home();
		Activity main = Life.open(home, "周边服务");
		assertTrue(App.texts(main).contains("老王家常菜"));

		App.tap(main.findViewById(R.id.comtype_txt));
		// The type button opens a PopupWindow; its content view holds both lists.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView types = (ListView) pop.findViewById(R.id.com_list);
		// Picks the second type, then the first kind listed for it in dity_list.
		App.tap(types.getChildAt(1 - types.getFirstVisiblePosition()));
		ListView kinds = (ListView) pop.findViewById(R.id.dity_list);
		App.tap(kinds.getChildAt(0 - kinds.getFirstVisiblePosition()));
		App.settle(1000);
		String texts = App.texts(main);
		// After filtering, the laundry appears and the restaurant from the unfiltered list is
		// gone.
		assertTrue(texts.contains("净衣坊") && !texts.contains("老王家常菜"));

		ListView list = ((PullToRefreshListView) main.findViewById(R.id.mainframelist)).getRefreshableView();
		int first = list.getHeaderViewsCount();
		// The first data row comes after the header views; its details must be the laundry's, with
		// nothing from the restaurant.
		App.tap(list.getChildAt(first - list.getFirstVisiblePosition()));
		Activity detail = App.next();
		assertTrue(App.texts(detail).contains("干洗、水洗、皮具护理。"));
		assertFalse(App.texts(detail).contains("老王家常菜"));
	}
}
