/*
 * Opens the lottery, draws once and waits for the result dialog. The shown points must equal the
 * user's stored integration value before the draw and again after it. The dialog message must
 * match the backend's first draws row.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Lottery: a draw costs points, the wheel stops on the prize, the result and the points left show. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
	@Test
	public void drawShowsResultAndPointsLeft() {
		Activity home = Life.home();
		Activity lottery = Life.open(home, "积分抽奖");
		TextView points = (TextView) lottery.findViewById(R.id.show_score);
		// Before the draw, the displayed points come from the user's stored value.
		assertEquals(App.backend().store.find("users", "phone", Life.PHONE).get("integration").getAsString(), points.getText().toString());

		App.tap(lottery.findViewById(R.id.begin_btn));
		// Polls in 100 ms steps for up to 600 rounds, 60 s of looper time, until the wheel stops
		// and the dialog appears.
		for (int i = 0; i < 600 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			App.settle(100);
		}
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(result);
		// The first draws row is the one this draw created, so its message is the expected result.
		JsonObject draw = App.backend().store.list("draws").get(0).getAsJsonObject();
		assertEquals(draw.get("message").getAsString(), org.robolectric.Shadows.shadowOf(result).getMessage().toString());
		// After the draw, the shown points must again equal the stored value, now with the draw's
		// cost taken off.
		assertEquals(App.backend().store.find("users", "phone", Life.PHONE).get("integration").getAsString(), points.getText().toString());
	}
}
