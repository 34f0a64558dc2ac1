/*
 * Exercises community activities through the home screen and the backend. The first test opens an
 * activity and signs up through its WebView form. It answers the page's JavaScript bridge directly
 * and then, in my sign-ups, changes the signed-up person and deletes a sign-up. Robolectric does
 * not return activity results between these screens, so each result is handed over by hand. The
 * second test runs the detail screen with the comment list request failing, then praises and
 * comments.
 */
package com.dd.community.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.community.CommunityActivityOnlineActivity;
import com.dd.community.business.base.community.CommunityActivityOnlineModifyActivity;
import com.dd.community.business.base.community.CommunityCenterDetailActivity;
import com.dd.community.business.base.community.OnlineActivityShowResultActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Community activities: list, details, signing up on the sign-up page, my sign-ups, changing and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivitiesTest {
	@Test
	public void signUpThenChangeAndCancel() throws Exception {
		Activity home = Life.home();
		Activity list = Life.open(home, "社区活动");
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.community_center_listview)).getRefreshableView();
		// Adapter positions count header views. For example, with one header a1 is 2, the position
		// of the second activity.
		int a1 = rows.getHeaderViewsCount() + 1;
		App.tap(App.row(rows, a1)); // the first activity's row is taller than the list: scrolled on to the second
		Activity detail = App.next();
		assertTrue(App.texts(detail).contains("欢迎业主报名参加，比赛用球由物业提供。"));

		App.tap(((ListView) detail.findViewById(R.id.mainframelist)).getChildAt(0).findViewById(R.id.apply_btn));
		CommunityActivityOnlineActivity form = (CommunityActivityOnlineActivity) App.next();
		// The sign-up page's URL is kept so its form can be posted to the backend below.
		String page = shadowOf((WebView) form.findViewById(R.id.online_sign_up)).getLastLoadedUrl();
		App.tap(form.findViewById(R.id.apply_btn));
		// App.post sends the form field to the page URL and returns the JSON reply, which answer
		// feeds to the bridge method reciveJs.
		answer(form, "reciveJs", App.post(page, "person", "张小明"));
		// Runs the looper so the bridge call's work finishes and the result page starts.
		App.settle(200);
		Activity result = App.next();
		assertTrue(result instanceof OnlineActivityShowResultActivity);
		assertTrue(App.texts(result).contains("报名成功"));

		App.tap(list.findViewById(R.id.menu_next1));
		Activity mine = App.next();
		assertTrue(App.texts(mine).contains("社区羽毛球赛"));
		ListView signUps = (ListView) mine.findViewById(R.id.mainframelist);
		// getChildAt takes a visible index, so the first visible position is subtracted from the
		// adapter position 1.
		App.tap(signUps.getChildAt(1 - signUps.getFirstVisiblePosition()));
		Activity done = App.next();
		ListView persons = (ListView) done.findViewById(R.id.mainframelist);
		App.tap(persons.getChildAt(0 - persons.getFirstVisiblePosition()));
		CommunityActivityOnlineModifyActivity change = (CommunityActivityOnlineModifyActivity) App.next();
		answer(change, "reciveJsForUpdate", App.post(shadowOf((WebView) change.findViewById(R.id.online_sign_up)).getLastLoadedUrl(), "person", "张三丰"));
		App.settle(200);
		// The modify screen's result is delivered to done by hand, with request code 0, because it
		// is not returned automatically.
		shadowOf(done).receiveResult(new Intent(done, CommunityActivityOnlineModifyActivity.class), 0, shadowOf(change).getResultIntent());
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		App.settle(100);
		assertTrue(App.texts(done).contains("张三丰"));

		// Deletes through the second visible row's button and confirms the dialog; the deleted
		// activity must then disappear from my sign-ups.
		App.tap(signUps.getChildAt(1).findViewById(R.id.delete_bt));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1000);
		assertFalse(App.texts(mine).contains("春季植树活动"));
	}

	/** The comments did not come (the server failed), then the user praises the activity and comments twice: all is kept, the count shows both comments. */
	@Test
	public void countsAfterTheCommentListFailed() {
		App.login(Life.PHONE);
		// App.failing makes cmmtlist requests fail while the block runs.
		App.failing("cmmtlist", () -> {
			// The detail is started directly for activity A1 rather than from the list.
			Activity detail = App.start(CommunityCenterDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
					CommunityCenterDetailActivity.class).putExtra("uid", "A1").putExtra("type", "activity"));
			App.tap(((ListView) detail.findViewById(R.id.mainframelist)).getChildAt(0).findViewById(R.id.praise_num_txt));
			App.settle(1000);
			// Exactly one praise row for A1 means the tap was sent once and stored.
			assertEquals(1, App.backend().store.where("praises", "uid", "A1").size());
			for (String comment : new String[] { "我报名了", "几点集合？" }) {
				// Each round opens the comment input from the row's count, types one comment and
				// sends it; the settle lets each send finish before the next.
				App.tap(((ListView) detail.findViewById(R.id.mainframelist)).getChildAt(0).findViewById(R.id.comment_num_txt));
				((EditText) detail.findViewById(R.id._comment)).setText(comment);
				App.tap(detail.findViewById(R.id.send_btn));
				App.settle(1000);
			}
			ListView rows = (ListView) detail.findViewById(R.id.mainframelist);
			// Scrolls back to the top, so child 0 is the activity's own row again.
			rows.setSelection(0);
			App.settle(100);
			// The count text carries a leading space. " 2" means both comments are counted even
			// though the comment list never loaded.
			assertEquals(" 2", ((TextView) rows.getChildAt(0).findViewById(R.id.comment_num_txt)).getText().toString());
		});
	}

	/** Hands the page's answer to the app as the page's script does: to the object under "aliasesForJs", by a method marked @JavascriptInterface. */
	private static void answer(Activity screen, String method, String json) throws Exception {
		// Finds the object the screen registered on the WebView under the name aliasesForJs.
		Object js = shadowOf((WebView) screen.findViewById(R.id.online_sign_up)).getJavascriptInterface("aliasesForJs");
		// getMethod finds only public methods taking one String; it throws NoSuchMethodException
		// otherwise.
		Method called = js.getClass().getMethod(method, String.class);
		assertTrue(method + " is not a @JavascriptInterface", called.isAnnotationPresent(JavascriptInterface.class));
		// The call runs on the test thread, where the page's script would have called it.
		called.invoke(js, json);
	}
}
