/*
 * Robolectric tests of the steward tab and the steward's own lists. The owner tests raise the
 * steward's like count and post a judgement, which the steward then reads. One test checks that a
 * resident with no steward gets no screen from the tab. The others start the steward's problem and
 * owner lists directly, with extras naming the scope, type, title and staff id. Some tests change
 * the backend store before login so the screens load the changed data.
 */
package com.dd.community.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.dd.community.R;
import com.dd.community.new_business.activity.LifeJudgeListActivity;
import com.dd.community.new_business.activity.LifeProblemActivity;
import com.dd.community.new_business.activity.MyOwnerActivity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The steward tab: praise and judge the steward; the steward sees the judgements, the problems and the owners. */
@RunWith(RobolectricTestRunner.class)
public class StewardTest {
	@Test
	public void judgeTheSteward() {
		App.login(Property.OWNER);
		HomeActivity home = App.start(HomeActivity.class);
		// The tab loads its steward data, and the long settle lets that finish before its buttons
		// are tapped.
		App.tap(home.findViewById(R.id.tab_help));
		App.settle(1500);
		App.tap(home.findViewById(R.id.zhici));
		App.settle(1000);
		// Tapping zhici must raise staff S01's goodnum in the store to 13.
		assertEquals("13", App.backend().store.find("staff", "pid", "S01").get("goodnum").getAsString());
		App.tap(home.findViewById(R.id.ra_lt));
		Activity judge = App.next();
		// Submitting before any text is entered must stop at the prompt toast.
		App.tap(judge.findViewById(R.id.sub));
		assertEquals("请输入评价内容", Property.toast());
		GridView tags = (GridView) judge.findViewById(R.id.gvgridView);
		// The first tag is picked, with the same first-visible adjustment used for list rows.
		App.tap(tags.getChildAt(0 - tags.getFirstVisiblePosition()));
		((EditText) judge.findViewById(R.id.edit)).setText("上门很及时");
		App.tap(judge.findViewById(R.id.sub));
		App.settle(1000);
		assertEquals("评价成功", Property.toast());

		App.login(Property.STEWARD);
		Intent mine = new Intent(RuntimeEnvironment.getApplication(), LifeJudgeListActivity.class);
		// The key extra carries the staff id whose judgements are listed.
		Activity judged = App.start(LifeJudgeListActivity.class, mine.putExtra("key", "S01"));
		assertTrue(App.texts(judged).contains("上门很及时"));
		// The list must show the judgement just posted and the seeded one.
		assertTrue(App.texts(judged).contains("热情周到"));
	}

	/** A resident of a community that has no steward yet: the tab's call and chat buttons do nothing. */
	@Test
	public void communityWithoutSteward() {
		// The user record is changed before logging in, so the session already carries community
		// C002.
		App.backend().store.find("users", "phone", Property.OWNER).addProperty("commcode", "C002");
		App.login(Property.OWNER);
		HomeActivity home = App.start(HomeActivity.class);
		App.tap(home.findViewById(R.id.tab_help));
		App.settle(1500);
		App.tap(home.findViewById(R.id.menu_next1));
		App.tap(home.findViewById(R.id.menu_next));
		// App.next returns null here, meaning neither tap started an activity.
		assertNull(App.next());
	}

	@Test
	public void openProblems() {
		App.login(Property.STEWARD);
		// Scope 1 with the complaint type must list the seeded complaint for staff S01.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeProblemActivity.class)
				.putExtra("scope", "1").putExtra("type", "complaint").putExtra("title", "已完成的建议").putExtra("pid", "S01");
		assertTrue(App.texts(App.start(LifeProblemActivity.class, intent)).contains("2栋楼道灯坏了"));
	}

	/** The steward's open problems: an invalidated one and one passed on to another order each show their own state. */
	@Test
	public void invalidatedAndTransferredProblems() {
		// find returns the stored object, which is changed in place. The copy is made before C1's
		// status changes, so C2 starts from C1's other fields.
		JsonObject c1 = App.backend().store.find("complaints", "uid", "C1"), c2 = c1.deepCopy();
		c1.addProperty("status", "INVALDED");
		c2.addProperty("uid", "C2");
		c2.addProperty("status", "HAVESINGLE");
		App.backend().store.add("complaints", c2);
		App.login(Property.STEWARD);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeProblemActivity.class)
				.putExtra("scope", "0").putExtra("type", "complaint").putExtra("title", "待处理的建议").putExtra("pid", "S01");
		String texts = App.texts(App.start(LifeProblemActivity.class, intent));
		// The screen text is the failure message, and both status labels must appear.
		assertTrue(texts, texts.contains("已作废") && texts.contains("已转单"));
	}

	@Test
	public void ownersByBuilding() {
		App.login(Property.STEWARD);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOwnerActivity.class).putExtra("key", "S01");
		// The owner list for S01 must show a house number line starting with building 2.
		assertTrue(App.texts(App.start(MyOwnerActivity.class, intent)).contains("房号：2栋"));
	}
}
