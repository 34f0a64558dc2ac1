/*
 * Robolectric walkthrough of neighbour help, with the backend store checked for points and state.
 * As the owner, it seeds a comment containing "||" on post P2, opens the help module and answers
 * that post from its detail. It checks that all answers show. As the neighbour, it posts a help
 * request with a reward of 20 points and sees those points taken from the account. Under "my help"
 * both that request and P2 appear. Adopting one answer marks P2 as settled and gives 20 points to
 * that answer's author.
 */
package com.dd.community.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.business.base.neighbors.NeighborsDetailActivity;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.testing.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Neighbour help: the owner answers a message; its poster asks for help, finds both under "my help" and adopts an answer. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourHelpTest {
	@Test
	public void answerAMessageAndPostMine() {
		App.login(Circle.OWNER);
		JsonObject plain = new JsonObject();
		plain.addProperty("type", "neighbour");
		plain.addProperty("uid", "P2");
		plain.addProperty("phone", "13800138001");
		plain.addProperty("detail", "车库里有梯子||下午来拿");
		plain.add("photos", new JsonArray());
		plain.addProperty("time", "2024-05-03 20:00:00");
		plain.addProperty("ischoose", "0");
		App.backend().store.add("comments", plain);
		Activity circle = Circle.module("communityCircle", "neighbourhelp");
		// The help list shows each post's reward, here 20 points.
		assertTrue(Circle.rows(Circle.posts(circle)).contains("悬赏:20 积分"));
		Circle.tapRow(Circle.posts(circle), "谁家有梯子");
		Activity detail = App.next();
		assertTrue(detail instanceof NeighborsMassageDetailed);
		((EditText) detail.findViewById(R.id.comment)).setText("我下午在家，可以来拿");
		App.tap(detail.findViewById(R.id.send_btn));
		App.settle(1000);
		String rows = Circle.rows((ListView) detail.findViewById(R.id.mainframelist));
		assertTrue(rows, rows.contains("谁家有梯子借用一下？") && rows.contains("物业有梯子") && rows.contains("我下午在家，可以来拿"));
		assertTrue(rows, rows.contains("下午来拿"));

		App.login(Circle.NEIGHBOUR);
		// The points are read before posting so the deduction can be checked; with 100 points the
		// store must hold 80 afterwards.
		int points = App.backend().store.find("users", "phone", Circle.NEIGHBOUR).get("integration").getAsInt();
		// The help module is opened by action alone, with a null code extra.
		Activity help = Circle.module("communityHelp", null);
		App.tap(help.findViewById(R.id.massage));
		Activity ask = App.next();
		assertTrue(ask instanceof NeighborsDetailActivity);
		((EditText) ask.findViewById(R.id.massage)).setText("求推荐靠谱的开锁师傅");
		((EditText) ask.findViewById(R.id.integralNum)).setText("20");
		((EditText) ask.findViewById(R.id.validity)).setText("3");
		// fat submits the request with its text, a 20-point reward and a validity of 3; the screen
		// finishes once the post is accepted.
		App.tap(ask.findViewById(R.id.fat));
		App.settle(1500);
		assertTrue(ask.isFinishing());
		assertEquals(points - 20, App.backend().store.find("users", "phone", Circle.NEIGHBOUR).get("integration").getAsInt());

		// btnmine shows only the neighbour's posts: the new request and the ladder post, but not
		// the wallet post.
		App.tap(help.findViewById(R.id.btnmine));
		App.settle(1000);
		rows = Circle.rows(((PullToRefreshListView) help.findViewById(R.id.lvmassage)).getRefreshableView());
		assertTrue(rows, rows.contains("求推荐靠谱的开锁师傅") && rows.contains("梯子") && !rows.contains("钱包"));

		// The answering author's points are read before adoption so the reward can be checked.
		int steward = App.backend().store.find("users", "phone", "13800138001").get("integration").getAsInt();
		Circle.tapRow(((PullToRefreshListView) help.findViewById(R.id.lvmassage)).getRefreshableView(), "梯子");
		Activity mine = App.next();
		// bastmsg on that answer's row adopts it as the best answer.
		App.tap(Circle.row((ListView) mine.findViewById(R.id.mainframelist), "物业有梯子").findViewById(R.id.bastmsg));
		App.settle(1000);
		// Adoption sets P2's state to "1" and moves the 20-point reward to the answer's author.
		assertEquals("1", App.backend().store.find("posts", "id", "P2").get("state").getAsString());
		assertEquals(steward + 20, App.backend().store.find("users", "phone", "13800138001").get("integration").getAsInt());
	}
}
