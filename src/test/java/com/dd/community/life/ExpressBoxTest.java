/*
 * Covers the express tab on the home screen against the backend store. It checks the waiting
 * parcels and the taken count, opens a parcel's QR code, the help page and the taken list. It then
 * binds a second phone through an SMS code read straight from the store and unbinds it again. The
 * list must reflect each change after the tab reloads.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.business.base.expressbox.ExpressboxHelpActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Express boxes (the home's express tab): parcels waiting with their pick-up code, the code's QR, taken parcels, bind and unbind a phone. */
@RunWith(RobolectricTestRunner.class)
public class ExpressBoxTest {
	@Test
	public void parcelsCodesAndBoundPhones() throws Exception {
		Activity main = Life.home();
		App.tap(main.findViewById(R.id.tab_g));
		// The tab loads its parcels asynchronously; 1500 ms of looper time lets the requests
		// finish.
		App.settle(1500);
		assertTrue(App.texts(main).contains("SF1001"));
		// One parcel has already been taken, shown as the count "1".
		assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.has_taken)).getText().toString());

		ListView list = (ListView) main.findViewById(R.id.list_express);
		App.tap(list.getChildAt(0 - list.getFirstVisiblePosition()));
		// Tapping a parcel opens a dialog menu; its dimensional entry opens the QR screen.
		Dialog menu = ShadowDialog.getLatestDialog();
		App.tap(menu.findViewById(R.id.dimensional));
		Activity qr = App.next();
		// The QR screen must hold a real bitmap, not just an empty image view.
		assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap());

		App.tap(main.findViewById(R.id.menu_next1));
		Activity help = App.next();
		assertTrue(help instanceof ExpressboxHelpActivity);
		// App.post fetches the help page's URL from the backend, and its content must be the help
		// text.
		assertTrue(App.post(shadowOf((WebView) help.findViewById(R.id.show_msg)).getLastLoadedUrl()).contains("快递柜使用帮助"));
		App.tap(main.findViewById(R.id.has_taken));
		assertTrue(App.texts(App.next()).contains("YT2002"));

		App.tap(main.findViewById(R.id.bind_tel));
		Activity phones = App.next();
		App.tap(phones.findViewById(R.id.menu_next1));
		Activity bind = App.next();
		((EditText) bind.findViewById(R.id.bind_tel)).setText("13900000009");
		// Requesting a code makes the backend store it under smscodes, where the test reads it
		// instead of waiting for a message.
		App.tap(bind.findViewById(R.id.checking_btn));
		App.settle(1000);
		String code = App.backend().store.find("smscodes", "phone", "13900000009").get("code").getAsString();
		((EditText) bind.findViewById(R.id.checking_num)).setText(code);
		App.tap(bind.findViewById(R.id.goods_ok_btn));
		App.settle(1000);
		Intent result = shadowOf(bind).getResultIntent();
		// The bind screen's result code and intent are passed to the phone list by hand so it adds
		// the new phone.
		shadowOf(phones).receiveResult(new Intent(phones, bind.getClass()), shadowOf(bind).getResultCode(), result);
		App.settle(200);
		assertTrue(App.texts(phones).contains("13900000009"));
		// Switching away and back reloads the express tab, which now counts the bound phone's
		// parcels as well: 2 waiting.
		App.tap(main.findViewById(R.id.tab_home));
		App.settle(100);
		App.tap(main.findViewById(R.id.tab_g));
		App.settle(1500);
		assertTrue(App.texts(main).contains("待取快件(2件)"));

		ListView rows = (ListView) phones.findViewById(R.id.example_lv_list);
		// The second row is the phone just bound; its delete button asks for confirmation.
		App.tap(rows.getChildAt(1).findViewById(R.id.list_detele_id));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1000);
		assertFalse(App.texts(phones).contains("13900000009"));
		// After unbinding, the store's query for expressbinds with no filter must return nothing.
		assertTrue(App.backend().store.where("expressbinds", null, null).isEmpty());
	}
}
