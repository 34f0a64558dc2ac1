/*
 * Robolectric test that crosses roles on one questionnaire. The owner opens the second
 * questionnaire, whose WebView URL must carry its id and the user's query parameters. The test
 * posts answers to that URL and checks that they are stored on the questionnaire. It then logs in
 * as the steward, opens the same questionnaire's respondents, and taps the owner. The test then
 * fetches the page the WebView loads and checks that it shows the owner's choice as selected.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.new_business.activity.LifeQuestionnaireActivity;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Questionnaires: the owner opens one to answer; the steward sees who answered and that resident's answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
	@Test
	public void answerAndWhoAnswered() throws Exception {
		App.login(Property.OWNER);
		Activity list = App.module("communityQuestionnaire");
		assertTrue(App.texts(list).contains("小区停车位规划意见征集"));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mainframelist)).getRefreshableView();
		// Position 1 is the second row, which the query check below expects to be questionnaire
		// Q2.
		App.tap(rows.getChildAt(1 - rows.getFirstVisiblePosition()));
		String url = shadowOf((WebView) App.next().findViewById(R.id.webview)).getLastLoadedUrl();
		// The URL is the assertion message, so a failing run prints the URL that was actually
		// loaded.
		assertTrue(url, url.contains("investigationid=Q2&userid=13800138000&type=0&status=0"));
		// After the URL, the arguments alternate question key and answer, and the stored answers
		// are keyed the same way under the owner's user id.
		App.post(url, "1", "东侧空地", "2", "1个");
		assertEquals("[{\"userid\":\"13800138000\",\"1\":\"东侧空地\",\"2\":\"1个\"}]",
				App.backend().store.find("questionnaires", "id", "Q2").get("answers").toString());

		App.login(Property.STEWARD);
		Activity mine = App.start(LifeQuestionnaireActivity.class);
		rows = ((PullToRefreshListView) mine.findViewById(R.id.mainframelist)).getRefreshableView();
		App.tap(rows.getChildAt(1 - rows.getFirstVisiblePosition()));
		Activity users = App.next();
		assertTrue(App.texts(users).contains("张业主"));
		App.tap(users.findViewById(R.id.linearLayout1));
		url = shadowOf((WebView) App.next().findViewById(R.id.webview)).getLastLoadedUrl();
		// The expected prefix comes from the community.url system property with its entrance path
		// replaced by the admin path, so this test needs that property set.
		assertTrue(url, url.startsWith(System.getProperty("community.url").replace("/ddadmin/APP/ENTRANCE", "/admin/admin/")));
		// The page is fetched with a real URL stream and decoded as UTF-8; the owner's option must
		// be rendered checked.
		assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("value=\"东侧空地\" checked"));
	}
}
