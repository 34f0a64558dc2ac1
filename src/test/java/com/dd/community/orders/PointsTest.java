/*
 * Opens the points exchange records from the Mine tab and checks the consignee shown. It taps the
 * first record on screen and checks that its detail names the exchanged good.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
	@Test
	public void exchangeRecordOpensItsDetail() {
		Activity list = Owner.open(R.id.credits_exchange);
		assertTrue(App.texts(list), App.texts(list).contains("收货人:张三"));
		ListView records = list.findViewById(R.id.mainframelist);
		// 0 - firstVisible gives the child that shows position 0.
		App.tap(records.getChildAt(0 - records.getFirstVisiblePosition()));
		Activity detail = App.next();
		assertTrue(App.texts(detail), App.texts(detail).contains("保温杯"));
	}
}
