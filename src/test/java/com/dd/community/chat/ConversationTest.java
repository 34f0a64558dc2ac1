package com.dd.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.testing.App;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A neighbour's message shows in the chat, the owner answers, and the neighbour's reply arrives. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
	@Test
	public void chatSendsAndReceives() throws Exception {
		String other = Chat.neighbour("13900000001", "王邻居");
		Chat.login();
		Chat.say("13900000001", "你好");
		Activity chat = App.start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("userId", other).putExtra("userName", "王邻居").putExtra("type", "0"));
		assertTrue(App.texts(chat).contains("你好"));

		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在的");
		chat.findViewById(R.id.btn_send).performClick();
		Chat.imLogin("13900000001");
		assertEquals("在的", ((TextMessageBody) EMChatManager.getInstance().getConversation("x90" + Chat.ME)
				.getLastMessage().getBody()).getMessage());
		Chat.imLogin(Chat.ME);
		Chat.say("13900000001", "好的");
		App.settle(300);
		assertTrue(App.texts(chat).contains("好的"));
	}
}
