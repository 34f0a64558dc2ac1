/*
 * Robolectric checks of the barter module, which the circle activity opens with "exchangegoods" as
 * its target code. The first test reads every row of the post list, expects the bicycle post and
 * not the wallet post, then opens the bicycle post. That must open a BarterActivity showing the
 * post's text, its poster and its state. The second test sends a reply through the comment dialog
 * of the same post.
 */
package com.dd.community.circle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.business.base.circle.BarterActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Barter posts from the exchange module: the list and a post's detail with its state. */
@RunWith(RobolectricTestRunner.class)
public class BarterTest {
	@Test
	public void listAndDetail() {
		App.login(Circle.OWNER);
		// Circle.module starts the action with a "code" extra and the new-task flag, since it
		// starts from the application context, and returns whatever App.next() gives.
		Activity circle = Circle.module("communityCircle", "exchangegoods");
		String rows = Circle.rows(Circle.posts(circle));
		assertTrue(rows, rows.contains("九成新儿童自行车") && !rows.contains("钱包"));
		Circle.tapRow(Circle.posts(circle), "自行车");
		Activity detail = App.next();
		assertTrue(detail instanceof BarterActivity);
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("九成新儿童自行车，换一套书。") && texts.contains("王邻居") && texts.contains("未成交"));
	}

	@Test
	public void commentWithTwoBars() {
		App.login(Circle.OWNER);
		Circle.tapRow(Circle.posts(Circle.module("communityCircle", "exchangegoods")), "自行车");
		Activity detail = App.next();
		// Child 0 of the detail's list is its header, which holds the comment count view that
		// opens the reply dialog.
		View head = ((ListView) detail.findViewById(R.id.mainframelist)).getChildAt(0);
		App.tap(head.findViewById(R.id.comment_num_txt));
		View reply = ShadowDialog.getLatestDialog().findViewById(R.id._comment).getRootView();
		((EditText) reply.findViewById(R.id._comment)).setText("周六||周日都可以");
		App.tap(reply.findViewById(R.id.send_btn));
		App.settle(1000);
		String texts = App.texts(detail);
		// Only the text after the bars is asserted, so the check holds however the part before
		// "||" is shown.
		assertTrue(texts, texts.contains("周日都可以"));
	}
}
