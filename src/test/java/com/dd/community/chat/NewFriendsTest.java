/*
 * Two neighbours send friend requests. Each request is recorded in the backend, sent as a
 * chat-server invitation and saved in the app's invite table. The owner accepts one and refuses
 * the other from the request list, which is opened through the contact list. Acceptance must add
 * the chat contact and a backend friend row, and refusal must add no friend row.
 */
package com.dd.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.im.activity.ContactlistFragment;
import com.dd.community.im.db.InviteMessgeDao;
import com.dd.community.im.domain.InviteMessage;
import com.dd.community.testing.App;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** New friends: one neighbour's request is accepted, another's refused. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsTest {

	/** The neighbour says hi (backend) and invites the owner (chat server); the app keeps the invitation. */
	private static void request(String phone, String nickname, long time) throws Exception {
		// Makes sure the neighbour exists in the backend and on the chat server before the request
		// is made.
		Chat.neighbour(phone, nickname);
		JsonObject q = new JsonObject();
		q.addProperty("userid", phone);
		q.addProperty("otherid", Chat.ME);
		q.addProperty("message", "我是" + nickname);
		App.backend().store.add("friendrequests", q);
		Chat.imLogin(phone);
		EMContactManager.getInstance().addContact("x90" + Chat.ME, "我是" + nickname);
		// The chat login goes back to the owner so the app acts as her afterwards.
		Chat.imLogin(Chat.ME);
		// 收到邀请时要存的一条（App里没有联系人监听来存它）
		InviteMessage msg = new InviteMessage();
		msg.setFrom("x90" + phone);
		msg.setReason("我是" + nickname);
		msg.setTime(time);
		msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
		new InviteMessgeDao(RuntimeEnvironment.getApplication()).saveMessage(msg);
	}

	@Test
	public void acceptOneRefuseAnother() throws Exception {
		Chat.home();
		request("13900000005", "周邻居", 1);
		request("13900000004", "孙邻居", 2);
		Activity contacts = App.start(ContactlistFragment.class);
		ListView rows = (ListView) contacts.findViewById(R.id.list);
		// The first visible contact-list row opens the request list.
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		Activity requests = App.next();
		String texts = App.texts(requests);
		assertTrue(texts, texts.contains("我是孙邻居\n孙邻居\n同意") && texts.contains("我是周邻居\n周邻居\n同意"));

		ListView list = (ListView) requests.findViewById(R.id.list);
		// The request with the later time (2, 孙邻居) is expected in row 0, and 周邻居 with time 1 in
		// row 1, which the accept and refuse checks below rely on.
		App.tap(list.getChildAt(0).findViewById(R.id.user_state));
		App.settle(1000);
		assertEquals("已成功添加好友!", ShadowToast.getTextOfLatestToast());
		assertTrue(EMChatManager.getInstance().getContactUserNames().contains("x9013900000004"));
		// The friend row records the owner as userid and the new friend as otherid.
		assertEquals(Chat.ME, App.backend().store.find("friends", "otherid", "13900000004").get("userid").getAsString());

		App.tap(list.getChildAt(1).findViewById(R.id.user_state_jj));
		App.settle(1000);
		assertEquals("已拒绝好友请求!", ShadowToast.getTextOfLatestToast());
		// No friend row is created for the refused neighbour.
		assertNull(App.backend().store.find("friends", "otherid", "13900000005"));
		texts = App.texts(requests);
		// Both requests stay listed and show their final state in place of the buttons.
		assertTrue(texts, texts.contains("已同意") && texts.contains("已拒绝"));
	}
}
