/*
 * Robolectric walkthrough of finding residents and becoming friends. In the first test the owner
 * searches by a surname from the circle's menu and checks the labels shown with each match. It
 * opens a match's circle page. It then signs both accounts in to chat and switches to the
 * neighbour, who sends a hi request to the owner. Back as the owner, it sees one new request,
 * accepts it and finds the neighbour in the friend list. The second test seeds two friendships in
 * the store, deletes one by long press and confirmation, and then filters the remaining friends
 * through the search popup.
 */
package com.dd.community.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.findfriend.FindFriendMainActivity;
import com.dd.community.business.base.findfriend.SayHiActivity;
import com.dd.community.im.domain.User;
import com.dd.community.testing.App;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding residents by name with their labels, a resident's page, saying hi, and accepting the request. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendTest {
	@Test
	public void searchSayHiAndAccept() {
		App.login(Circle.OWNER);
		Activity circle = Circle.module("communityCircle", "6");
		// menu_next1 on the circle screen opens the resident search screen.
		App.tap(circle.findViewById(R.id.menu_next1));
		Activity find = App.next();
		((EditText) find.findViewById(R.id.condition)).setText("王");
		App.tap(find.findViewById(R.id.search_bt));
		App.settle(1000);
		ListView residents = find.findViewById(R.id.friendlist);
		String rows = Circle.rows(residents);
		// The search for "王" matches one resident, whose labels are joined with a comma, and
		// leaves out a resident without that character.
		assertTrue(rows, rows.contains("王邻居") && rows.contains("羽毛球,读书") && !rows.contains("李管家"));
		// Tapping the avatar of the matched row, not the row itself, opens that resident's circle
		// page.
		App.tap(Circle.row(residents, "王邻居").findViewById(R.id.image));
		assertTrue(App.texts(App.next()).contains("王邻居的圈子"));

		// Circle.chat logs each phone in to the chat server with an "x90" prefix and a fixed
		// password; an error is thrown as IllegalStateException.
		Circle.chat(Circle.OWNER);
		Circle.chat(Circle.NEIGHBOUR);
		App.login(Circle.NEIGHBOUR);
		CommunityApplication.getInstance().setContactList(new HashMap<String, User>());
		Activity hi = App.start(SayHiActivity.class, new Intent(RuntimeEnvironment.getApplication(), SayHiActivity.class)
				.putExtra("otherId", Circle.OWNER));
		((EditText) hi.findViewById(R.id.msg)).setText("你好，我是2栋的王五");
		App.tap(hi.findViewById(R.id.menu_next));
		App.settle(1000);
		// The toast confirms that the request was sent and waits for the other side to accept.
		assertEquals("发送请求成功,等待对方验证", ShadowToast.getTextOfLatestToast());

		App.login(Circle.OWNER);
		Activity friends = App.start(FindFriendMainActivity.class);
		// One pending request makes the new-friend counter read "1".
		assertEquals("1", ((TextView) friends.findViewById(R.id.new_friend_sum)).getText().toString());
		App.tap(friends.findViewById(R.id.d_process_r));
		Activity requests = App.next();
		ListView list = requests.findViewById(R.id.d_confimedfriend_list);
		assertTrue(Circle.rows(list).contains("你好，我是2栋的王五"));
		// i_do on the requester's row accepts the request.
		App.tap(Circle.row(list, "王邻居").findViewById(R.id.i_do));
		App.settle(1000);
		assertEquals(requests.getString(R.string.join_friend), ShadowToast.getTextOfLatestToast());
		// The friend screen is started again so that it builds its friend list after the accept.
		friends = App.start(FindFriendMainActivity.class);
		assertTrue(Circle.rows((ListView) friends.findViewById(R.id.my_friend_list)).contains("王邻居"));
	}

	@Test
	public void deleteFriendThenSearch() {
		// Two friend records with the owner as "userid" are put in the store before login, so the
		// friend screen lists both.
		for (String other : new String[] { Circle.NEIGHBOUR, "13800138003" }) {
			JsonObject f = new JsonObject();
			f.addProperty("userid", Circle.OWNER);
			f.addProperty("otherid", other);
			App.backend().store.add("friends", f);
		}
		App.login(Circle.OWNER);
		Activity friends = App.start(FindFriendMainActivity.class);
		App.settle(1000);
		ListView list = friends.findViewById(R.id.my_friend_list);
		// A long press on the row opens a confirm dialog; its positive button deletes the
		// friendship.
		App.press(Circle.row(list, "王邻居"));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		App.settle(1000);
		assertFalse(Circle.rows(list).contains("王邻居"));

		App.tap(friends.findViewById(R.id.searchbox)); // the first tap focuses the box, the second opens the search
		App.tap(friends.findViewById(R.id.searchbox));
		// The second tap opens the search as a popup window, whose content view holds its own
		// search box and filtered list.
		View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) search.findViewById(R.id.searchbox)).setText("赵");
		App.settle(100);
		// After the deletion the filter still finds the other seeded friend.
		assertTrue(Circle.rows((ListView) search.findViewById(R.id.my_friend_list_filter)).contains("赵买家"));
	}
}
