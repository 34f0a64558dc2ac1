/*
 * Conversation tests use Chat to run the chat SDK as the owner and as a neighbour, then check what
 * the conversation list and chat screen show. A neighbour's message shows as unread. It is
 * answered from the chat screen, and the neighbour receives the reply. A second message appears on
 * the open screen, and a row action deletes the conversation. A sender with no backend profile is
 * titled by chat id. A message to oneself is listed but cannot be opened.
 */
package com.dd.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.testing.App;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The conversation list shows a neighbour's unread message; the chat answers and receives; a swipe deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
	@Test
	public void chatFromTheListThenDelete() throws Exception {
		String other = Chat.neighbour("13900000001", "王邻居");
		Activity home = Chat.home();
		Chat.say("13900000001", "你好");
		App.tap(home.findViewById(R.id.menu_back));
		Activity list = App.next();
		String texts = App.texts(list);
		// The row text is the nickname, an unread count of 1, then the last message.
		assertTrue(texts, texts.contains("王邻居\n1\n你好"));

		ListView rows = (ListView) list.findViewById(R.id.example_lv_list);
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		Activity chat = App.next();
		assertTrue(App.texts(chat).contains("你好"));
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在的");
		App.tap(chat.findViewById(R.id.btn_send));
		// Logging the chat client in as the neighbour lets the test read the owner's reply from
		// the neighbour's side of the conversation.
		Chat.imLogin("13900000001");
		assertEquals("在的", ((TextMessageBody) EMChatManager.getInstance().getConversation("x90" + Chat.ME)
				.getLastMessage().getBody()).getMessage());
		Chat.say("13900000001", "好的");
		// The settle lets the open chat screen pick up the new message.
		App.settle(300);
		assertTrue(App.texts(chat).contains("好的"));

		// Tapping this action in the first row deletes the conversation: it is gone from the SDK
		// at once and from the list after the settle.
		App.tap(rows.getChildAt(0).findViewById(R.id.example_row_b_action_2));
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(other));
		App.settle(300);
		assertFalse(App.texts(list).contains("王邻居"));
	}

	@Test
	public void chatWithSomeoneTheServerHasNoProfileFor() throws Exception {
		Activity home = Chat.home();
		Chat.say("13900000009", "在吗");
		App.tap(home.findViewById(R.id.menu_back));
		Activity list = App.next();
		ListView rows = (ListView) list.findViewById(R.id.example_lv_list);
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		Activity chat = App.next();
		String texts = App.texts(chat);
		assertTrue(texts, texts.contains("返回\nx9013900000009\n") && texts.contains("在吗"));
	}

	@Test
	public void chattingWithOneselfIsRefused() throws Exception {
		Activity home = Chat.home();
		EMMessage note = EMMessage.createSendMessage(EMMessage.Type.TXT);
		note.addBody(new TextMessageBody("备忘"));
		note.setTo("x90" + Chat.ME);
		EMChatManager.getInstance().sendMessage(note);
		App.tap(home.findViewById(R.id.menu_back));
		Activity list = App.next();
		// The self-addressed note is listed under the owner's own name with an unread count of 1.
		assertTrue(App.texts(list).contains("张业主\n1\n备忘"));
		ListView rows = (ListView) list.findViewById(R.id.example_lv_list);
		App.tap(rows.getChildAt(0 - rows.getFirstVisiblePosition()));
		assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
		// The refusal is only a toast; no chat screen starts.
		assertNull(App.next());
	}
}
