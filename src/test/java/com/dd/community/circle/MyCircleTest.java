/*
 * Robolectric check of the Mine tab's circle screen. Before the screen starts, it seeds a post P9
 * written by the owner and a comment by the owner on post P2. It deletes P9 from the post list
 * through the confirm dialog and checks the toast and that the store no longer holds P9. It then
 * switches to the comments list and expects the comment together with the text of the post it
 * answers.
 */
package com.dd.community.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.testing.App;
import com.google.gson.JsonParser;
import com.ralterix.dd.community.NewMyCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My circle from the Mine tab: my posts (one deleted) and my comments with the post they answer. */
@RunWith(RobolectricTestRunner.class)
public class MyCircleTest {
	@Test
	public void myPostsDeleteAndMyComments() {
		App.login(Circle.OWNER);
		// P9 belongs to the owner's community and phone, so it appears among the owner's own
		// posts.
		App.backend().store.add("posts", JsonParser.parseString("{id:'P9',commcode:'C001',userid:'13800138000',labelcode:'share',"
				+ "ptype:'02',detail:'周末一起去爬山吗',photos:[],publishdate:'2024-05-05 10:00:00',topstate:'0',state:'0'}").getAsJsonObject());
		// The comment answers P2, the ladder post, which is why the comments list later quotes
		// that post's text.
		App.backend().store.add("comments", JsonParser.parseString("{id:'M9',type:'neighbour',uid:'P2',phone:'13800138000',"
				+ "detail:'我家有梯子',photos:[],time:'2024-05-04 09:00:00',ischoose:'0'}").getAsJsonObject());
		Activity mine = App.start(NewMyCircleActivity.class);
		ListView posts = mine.findViewById(R.id.mainframelist);
		assertTrue(Circle.rows(posts).contains("周末一起去爬山吗"));

		App.tap(Circle.row(posts, "周末一起去爬山吗").findViewById(R.id.del));
		// In this dialog the negative button is the one that deletes, as the toast and the missing
		// P9 show.
		App.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		App.settle(1000);
		assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());
		assertNull(App.backend().store.find("posts", "id", "P9"));

		// right_layout switches the same list to the owner's comments, which load after the
		// settle.
		App.tap(mine.findViewById(R.id.right_layout));
		App.settle(1000);
		String rows = Circle.rows((ListView) mine.findViewById(R.id.mainframelist));
		assertTrue(rows, rows.contains("我家有梯子") && rows.contains("原贴:谁家有梯子借用一下？"));
	}
}
