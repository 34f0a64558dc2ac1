/*
 * Checks the owner's currency balance on the Mine tab. The first test uses the recharge screen:
 * empty card fields are refused, and a filled card reaches the backend, which does not pay, so the
 * screen stays open and the stored currency is unchanged. The other two tests skip that screen and
 * hand a success result straight to the Mine tab, as an intent carrying a DdavatarmesResponse with
 * money "50". One does this after the tab opened offline, the other twice on a tab that loaded its
 * balance.
 */
package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.dd.AccountrechargeActivity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.testing.App;
import com.dd.community.utils.GlobalData;
import com.dd.community.web.response.DdavatarmesResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
	@Test
	public void rechargeAsksForTheCardThenStaysUnpaid() {
		// The balance is read before login, so later checks compare against the seeded value
		// rather than a literal.
		String before = Store.str(App.backend().store.find("users", "phone", Owner.PHONE), "currency");
		Activity mine = Owner.mine(Owner.PHONE);
		assertEquals(before + " 叮咚币", ((TextView) mine.findViewById(R.id.d_pay)).getText().toString());
		App.tap(mine.findViewById(R.id.d_pay));
		Activity a = App.next();
		App.tap(a.findViewById(R.id.ok_btn));
		// With both card fields empty, this toast is the only outcome.
		assertEquals("银行卡信息有误", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.c_email)).setText("6222000011112222");
		((EditText) a.findViewById(R.id.c_love)).setText("123456");
		App.tap(a.findViewById(R.id.ok_btn));
		App.settle(1000);
		assertEquals("充值未完成：未支付", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The stored currency must be the same string as before, so nothing was added.
		assertEquals(before, Store.str(App.backend().store.find("users", "phone", Owner.PHONE), "currency"));
	}

	/** Offline when the Mine tab opened, so its money never came; a card recharge that succeeds afterwards leaves the tab as it is. */
	@Test
	public void rechargeAfterTheMineTabOpenedOffline() {
		App.login(Owner.PHONE);
		Activity home = App.start(HomeActivity.class);
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// Clearing the active network makes the Mine tab open offline; the original info is kept
		// so it can be restored afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		App.tap(home.findViewById(R.id.tab_mine));
		// The negative button closes the offline dialog and leaves the home screen in place.
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
		shadowOf(cm).setActiveNetworkInfo(net);
		App.tap(home.findViewById(R.id.d_pay));
		// what the recharge screen hands back on success (here the billing stand-in answers unpaid)
		Intent paid = new Intent().putExtra("dr", new Gson().fromJson("{money:'50'}", DdavatarmesResponse.class));
		// The success result reaches home with request code 1, just as the recharge screen would
		// send it. The test then only requires that home is not finishing after handling it with
		// no balance loaded.
		shadowOf(home).receiveResult(new Intent(home, AccountrechargeActivity.class), 1, paid);
		App.settle(200);
		assertFalse(home.isFinishing());
	}

	/** Each card recharge that succeeds adds to the balance that the Mine tab shows. */
	@Test
	public void rechargesAddToTheShownBalance() {
		double before = Double.valueOf(Store.str(App.backend().store.find("users", "phone", Owner.PHONE), "currency"));
		Activity mine = Owner.mine(Owner.PHONE);
		Intent paid = new Intent().putExtra("dr", new Gson().fromJson("{money:'50'}", DdavatarmesResponse.class));
		// Two rounds of 50 each: with a seeded balance of, for example, 20.0, the tab must show
		// 120.0 and ddMoney must end in 120.0.
		for (int i = 0; i < 2; i++) {
			App.tap(mine.findViewById(R.id.d_pay));
			shadowOf(mine).receiveResult(new Intent(mine, AccountrechargeActivity.class), 1, paid);
		}
		// before is a double, so the expected text uses Java's double formatting, for example
		// 120.0 and not 120.
		assertEquals((before + 100) + " 叮咚币", ((TextView) mine.findViewById(R.id.d_pay)).getText().toString());
		assertEquals("余额：" + (before + 100), GlobalData.ddMoney);
	}
}
