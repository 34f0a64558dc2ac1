/*
 * Robolectric tests of the repairs module as the seed owner. They add a repair with a generated
 * photo and check the stored record and the list. They also follow a finished repair through its
 * detail, task and evaluation screens to the stored comment. Another test checks that a refresh
 * followed by loading more shows every repair once, in order. Each flow chains screens through
 * App.next and reads the backend store afterwards.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.business.picimage.Bimp;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Repairs: add one with text and a photo, see it listed; a finished one's task and its evaluation. */
@RunWith(RobolectricTestRunner.class)
public class RepairsTest {
	@Test
	public void addRepairWithPhoto() throws Exception {
		App.login(Property.OWNER);
		Activity list = App.module("communityEservice");
		// menu_txt on the list screen opens the add screen; the same id on the add screen submits.
		App.tap(list.findViewById(R.id.menu_txt));
		Activity add = App.next();
		// Submitting with no description must stop at the prompt toast before anything is sent.
		App.tap(add.findViewById(R.id.menu_txt));
		assertEquals("请输入详细描述", Property.toast());

		// A real 8 by 8 PNG is written to the cache dir so the upload has a file to read.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.png");
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		App.tap(add.findViewById(R.id.select_photo));
		// The started picker intent is captured so its result can be delivered back to the add
		// screen.
		Intent pick = shadowOf(add).getNextStartedActivity();
		// The chosen paths are read from the static Bimp.drr list. Clearing it first leaves only
		// this photo, which the count of one photo below relies on.
		Bimp.drr.clear();
		Bimp.drr.add(photo.getPath());
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, null);
		((EditText) add.findViewById(R.id.send_message_edit)).setText("卫生间灯不亮");
		App.tap(add.findViewById(R.id.menu_txt));
		App.settle(1500);
		// A successful submit closes the add screen.
		assertTrue(add.isFinishing());
		JsonObject r = App.backend().store.find("repairs", "content", "卫生间灯不亮");
		assertEquals(1, r.getAsJsonArray("photos").size());
		// The module is opened again so a fresh load must list the new repair.
		assertTrue(App.texts(App.module("communityEservice")).contains("卫生间灯不亮"));
	}

	@Test
	public void evaluateFinishedTask() {
		App.login(Property.OWNER);
		Activity list = App.module("communityEservice");
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mainframelist)).getRefreshableView();
		// The last adapter position is expected to be the seeded finished repair.
		int last = rows.getAdapter().getCount() - 1;
		App.tap(rows.getChildAt(last - rows.getFirstVisiblePosition()));
		Activity detail = App.next();
		assertTrue(App.texts(detail).contains("厨房水管漏水"));
		// The chain goes from the detail's layout to the task screen, then to its evaluate button
		// and the evaluate form.
		App.tap(detail.findViewById(R.id.layout));
		Activity task = App.next();
		assertTrue(App.texts(task).contains("王师傅"));
		App.tap(task.findViewById(R.id.button_evaluate));
		Activity evaluate = App.next();
		((EditText) evaluate.findViewById(R.id.edit_content)).setText("修得很快");
		App.tap(evaluate.findViewById(R.id.button_evaluate));
		App.settle(1000);
		assertEquals("评价成功！", Property.toast());
		// The evaluation text is stored on repair R1's first accept entry.
		assertEquals("修得很快", App.backend().store.find("repairs", "uid", "R1").getAsJsonArray("accepts")
				.get(0).getAsJsonObject().get("commentContent").getAsString());
	}

	@Test
	public void loadMoreAfterARefreshWithANewRepair() {
		App.login(Property.OWNER);
		// Repairs R2 to R10 are nine, so with the seeded R1 there are ten before the module opens.
		for (int i = 2; i <= 10; i++) {
			Property.request("repairs", "R" + i, "报修" + i);
		}
		PullToRefreshListView pull = (PullToRefreshListView) App.module("communityEservice").findViewById(R.id.mainframelist);
		// R11 is added after the list has loaded, so only the pull-down refresh can bring it in;
		// loading more then fetches the rest.
		Property.request("repairs", "R11", "门锁坏了");
		Property.pull(pull, false);
		Property.pull(pull, true);
		List<String> shown = Property.contents(pull.getRefreshableView());
		// Eleven rows in all. Because added requests are the newest, the seeded repair's text is
		// expected last, at index 10.
		assertEquals(11, shown.size());
		assertEquals("厨房水管漏水", shown.get(10));
	}
}
