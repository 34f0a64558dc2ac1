/*
 * Logs in an account with no house bound and taps the orders entry. It accepts the dialog that
 * asks to bind a house, which opens the bind screen for the community. Submitting a house code
 * must show the success toast and close the screen. It must also update the logged-in user held by
 * DataManager, which is then validated and has the bound house first.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.mode.HouseEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseTest {
	@Test
	public void userWithoutHouseIsAskedToBindOneByItsCode() {
		Activity mine = Owner.mine("13800138004");
		App.tap(mine.findViewById(R.id.my_order));
		Dialog ask = ShadowDialog.getLatestDialog();
		App.tap(ask.findViewById(R.id.ok_btn));
		Activity a = App.next();
		assertTrue(App.texts(a), App.texts(a).contains("阳光花园"));
		((EditText) a.findViewById(R.id.bindcard_card_name_text)).setText("880102");
		App.tap(a.findViewById(R.id.bindcard_submit_btn));
		// The submit goes through the backend, so the screen is given time before the toast and
		// finishing state are read.
		App.settle(1000);
		assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals("Y", DataManager.getIntance(a).getLe().getIsvalidator());
		// The code 880102 typed above must resolve to house code H0102, and it must be at index 0
		// of the user's houses.
		assertEquals("H0102", ((HouseEntity) DataManager.getIntance(a).getLe().getHouses().get(0)).getHousecode());
	}
}
