/*
 * Browses the house rent and sale lists and one rental's details, then fills the publish form. A
 * 40x30 PNG photo is handed in through the picker result and the form is submitted. The test
 * follows the stored house to the image row it references and decodes the sent bytes to check that
 * they end as a JPEG does.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** House rent and sale: the rent and sale lists and a house's details, then publishing a house with a photo. */
@RunWith(RobolectricTestRunner.class)
public class HouseRentTest {
	@Test
	public void browseDetailAndPublish() throws Exception {
		Activity home = Life.home();
		Activity main = Life.open(home, "房屋租售");
		assertTrue(App.texts(main).contains("1栋三室两厅出售"));
		ListView rent = ((PullToRefreshListView) main.findViewById(R.id.mainframelist)).getRefreshableView();
		// The first data row sits after the list's header views.
		int first = rent.getHeaderViewsCount();
		App.tap(rent.getChildAt(first - rent.getFirstVisiblePosition()));
		String detail = App.texts(App.next());
		assertTrue(detail, detail.contains("租金:3200") && detail.contains("配套设施:家电齐全，拎包入住"));

		App.tap(main.findViewById(R.id.menu_next));
		Activity publish = App.next();
		// fields and values are parallel arrays of eleven entries each.
		int[] fields = { R.id.publish_house_name_edit, R.id.house_source_location_edit, R.id.house_s_edit, R.id.house_t_edit,
				R.id.house_w_edit, R.id.house_area_edit, R.id.house_floor_edit, R.id.total_floor_edit, R.id.house_rent_money_edit,
				R.id.house_contacts_edit, R.id.house_orientation_edit };
		String[] values = { "3栋一室出租", "3栋2单元801", "1", "1", "1", "45", "8", "18", "1800", "陈先生", "东" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) publish.findViewById(fields[i])).setText(values[i]);
		}
		// A generated photo in the app's cache directory plays the part of the picked image.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.png");
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		App.tap(publish.findViewById(R.id.select_photo));
		// The select-photo tap starts a picker intent, which is taken here so its result can be
		// returned.
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The picker result carries the photo file's Uri with RESULT_OK, as a gallery would return
		// it.
		shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		App.tap(publish.findViewById(R.id.publish_submit_btn));
		App.settle(1500);
		JsonObject house = App.backend().store.find("rentHouses", "title", "3栋一室出租");
		assertEquals(1, house.getAsJsonArray("photos").size());
		// The house's first photo entry names its image by pholist; that image row's data field is
		// the Base64 text the app sent.
		String sent = Store.str(App.backend().store.find("images", "name", Store.str(house.getAsJsonArray("photos").get(0).getAsJsonObject(), "pholist")), "data");
		byte[] jpeg = Base64.decode(sent, Base64.DEFAULT);
		// A JPEG ends with the marker bytes FF D9, so a last byte of 0xD9 shows that no extra
		// bytes follow the image.
		assertEquals("the photo is sent as its file, with nothing after its end marker", (byte) 0xD9, jpeg[jpeg.length - 1]);
		// After publishing, the next screen lists the new house by its title.
		assertTrue(App.texts(App.next()).contains("3栋一室出租"));
	}
}
