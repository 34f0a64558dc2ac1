package com.dd.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.business.base.circle.ChatActivity;
import com.dd.community.mode.CirclepriletterBean;
import com.dd.community.testing.App;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A circle private letter: the neighbour's letter shows, the owner's answer is stored and shown. Nothing in
 * the app opens this screen (its list, circlepriletterlist, has no screen), so the test opens it as that list would.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateLetterTest {
	@Test
	public void letterIsReadAndAnswered() {
		Chat.neighbour("13900000002", "赵邻居");
		Chat.home();
		JsonObject l = new JsonObject();
		l.addProperty("sendid", "13900000002");
		l.addProperty("otherid", Chat.ME);
		l.addProperty("sendname", "赵邻居");
		l.addProperty("detail", "周末一起打球");
		l.addProperty("sendtime", "2024-05-03 10:00:00");
		l.addProperty("isread", "0");
		App.backend().store.add("letters", l);
		CirclepriletterBean cb = new Gson().fromJson("{\"nickname\":\"赵邻居\",\"otherid\":\"13900000002\"}",
				CirclepriletterBean.class);
		Activity chat = App.start(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("type", cb));
		String texts = App.texts(chat);
		assertTrue(texts, texts.contains("赵邻居") && texts.contains("周末一起打球"));
		assertEquals("1", l.get("isread").getAsString());

		((EditText) chat.findViewById(R.id.comment)).setText("好啊");
		App.tap(chat.findViewById(R.id.send_btn));
		App.settle(1000);
		assertTrue(App.texts(chat).contains("好啊"));
		assertEquals(Chat.ME, App.backend().store.find("letters", "detail", "好啊").get("sendid").getAsString());
	}
}
