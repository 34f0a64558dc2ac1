/*
 * Opens the favourites list from the Mine tab, long-presses the first row on screen and confirms
 * the delete dialog. The toast, the screen and the backend store must all show the good as gone.
 * The last check finds no favourites record at all for the phone, so it also fails if any other
 * favourite for it remains.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {
	@Test
	public void collectedGoodIsRemovedByLongPress() {
		Activity a = Owner.open(R.id.mycollect);
		assertTrue(App.texts(a), App.texts(a).contains("大米5kg"));
		ListView list = a.findViewById(R.id.mainframelistnew);
		App.press(list.getChildAt(0));
		App.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		App.settle(1000);
		assertEquals("商品已删除", ShadowToast.getTextOfLatestToast());
		assertNull(Find.text(a, "大米5kg"));
		assertNull(App.backend().store.find("favorites", "phone", "13800138000"));
	}
}
