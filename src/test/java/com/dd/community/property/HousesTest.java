/*
 * Robolectric test that walks the owner's house manager screen. It checks that a resident is
 * listed and binds another house by its code, expecting the success toast. It then switches to the
 * left tab and picks the second house from the picker dialog. The final checks read the switched
 * house's address and its resident from the same activity, so the steps must run in this order.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.testing.App;
import com.ralterix.dd.community.HouseManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My houses: the people of my house, binding another house by its code, switching to it. */
@RunWith(RobolectricTestRunner.class)
public class HousesTest {
	@Test
	public void bindAndSwitchHouse() {
		App.login(Property.OWNER);
		Activity houses = App.start(HouseManagerActivity.class);
		assertTrue(App.texts(houses).contains("张业主"));
		// The right tab shows the bind form; the short settle lets it appear before its code field
		// is filled.
		App.tap(houses.findViewById(R.id.right_layout));
		App.settle(500);
		((EditText) houses.findViewById(R.id.bindcard_card_name_text)).setText("880201");
		App.tap(houses.findViewById(R.id.bindcard_submit_btn));
		App.settle(1000);
		// Property.toast reads the latest toast, so this checks the message raised by the bind
		// request.
		assertEquals("绑定成功!", Property.toast());

		App.tap(houses.findViewById(R.id.left_layout));
		App.settle(1000);
		// Tapping the house field opens an AlertDialog, which ShadowAlertDialog then returns as
		// the latest dialog.
		App.tap(houses.findViewById(R.id.house_buiness_edit));
		AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 1 is the second entry. The house bound above is expected there, and the later
		// checks depend on that.
		shadowOf(pick).clickOnItem(1);
		App.settle(1000);
		assertTrue(App.texts(houses).contains("2栋1单元201"));
		assertTrue(App.texts(houses).contains("王邻居"));
	}
}
