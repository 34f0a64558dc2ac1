/*
 * Robolectric checks of the circle and a post's detail. The first test opens the module with
 * target "6" and checks that only one flag's posts show. It switches to label 0 to list every post
 * and opens the wallet post. It then checks the photo grid, the empty-comment toast, a praise, and
 * a comment sent through the dialog. Both the screen counts and the backend store record the
 * result. The second test starts the detail directly for post P1 and comments from the bottom box.
 */
package com.dd.community.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle: posts by flag from a home module, all posts, a post's detail with its photos, praise and comment. */
@RunWith(RobolectricTestRunner.class)
public class CircleBrowseTest {
	@Test
	public void flagAllDetailPraiseAndComment() {
		App.login(Circle.OWNER);
		Activity circle = Circle.module("communityCircle", "6");
		String texts = App.texts(circle);
		// Under target "6" the wallet post shows and the ladder post does not, so the list is
		// filtered by that flag.
		assertTrue(texts, texts.contains("捡到一个钱包") && !texts.contains("梯子"));

		// Label 0 is the first child inside the strip's first child, which Circle.tapLabel takes
		// as "全部"; it then settles for 1000 ms so the list can reload.
		Circle.tapLabel(circle, 0);
		ListView list = Circle.posts(circle);
		texts = Circle.rows(list);
		assertTrue(texts, texts.contains("梯子") && texts.contains("自行车") && texts.contains("钱包"));
		Circle.tapRow(list, "钱包");
		Activity detail = App.next();
		assertTrue(detail instanceof CircleDetailsActivity);
		View head = ((ListView) detail.findViewById(R.id.mainframelist)).getChildAt(0);
		// The wallet post carries exactly one photo, so its grid adapter counts 1.
		assertEquals(1, ((GridView) head.findViewById(R.id.photo_gridview)).getAdapter().getCount());

		// The bottom box is still empty here, so sending must only raise the send_comment_toast.
		App.tap(detail.findViewById(R.id.send_btn));
		assertEquals(detail.getString(R.string.send_comment_toast), ShadowToast.getTextOfLatestToast());

		App.tap(head.findViewById(R.id.praise_num_txt));
		App.settle(1000);
		App.tap(head.findViewById(R.id.comment_num_txt));
		View reply = ShadowDialog.getLatestDialog().findViewById(R.id._comment).getRootView();
		((EditText) reply.findViewById(R.id._comment)).setText("谢谢你的好心");
		App.tap(reply.findViewById(R.id.send_btn));
		App.settle(1000);
		texts = App.texts(detail);
		// After one praise and one comment, both counters read 1 and the comment text is in the
		// detail.
		assertTrue(texts, texts.contains("赞TA(1)") && texts.contains("谢谢你的好心") && texts.contains("评论(1)"));
		// The stored comment's uid is P1, the same id that the second test passes as "mUid".
		assertEquals("谢谢你的好心", App.backend().store.find("comments", "uid", "P1").get("detail").getAsString());
	}

	@Test
	public void commentFromTheBottomBox() {
		App.login(Circle.OWNER);
		// The detail is started directly, with the post id in "mUid" and "0" as
		// "FriendCircleBean", instead of going through the list.
		Activity detail = App.start(CircleDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				CircleDetailsActivity.class).putExtra("mUid", "P1").putExtra("FriendCircleBean", "0"));
		((EditText) detail.findViewById(R.id.comment)).setText("是我丢的，谢谢");
		App.tap(detail.findViewById(R.id.send_btn));
		App.settle(1000);
		assertEquals("是我丢的，谢谢", App.backend().store.find("comments", "uid", "P1").get("detail").getAsString());
	}
}
