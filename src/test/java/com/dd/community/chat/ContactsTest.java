/*
 * Contact tests use Chat to drive the chat SDK as both users, add matching friend rows to the
 * backend store, and then open the contact list directly. One test blacklists a neighbour, removes
 * them from the blacklist in settings and then deletes them. The other opens a contact with no
 * backend profile and expects the chat id as its title.
 */
package com.dd.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.im.activity.ContactlistFragment;
import com.dd.community.testing.App;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Contacts: a friend is listed, moved to the blacklist and back (settings' blacklist), then deleted.
 * Nothing in the app opens the contact list, so the test opens it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	@Test
	public void blacklistAndDeleteAContact() throws Exception {
		String other = Chat.neighbour("13900000003", "钱邻居");
		Chat.befriend("13900000003");
		// The friendship is stored in both directions, one friends row per side.
		for (String[] f : new String[][] { { Chat.ME, "13900000003" }, { "13900000003", Chat.ME } }) {
			JsonObject o = new JsonObject();
			o.addProperty("userid", f[0]);
			o.addProperty("otherid", f[1]);
			App.backend().store.add("friends", o);
		}
		Activity home = Chat.home();
		Activity contacts = App.start(ContactlistFragment.class);
		// Row 0 is the requests-and-notifications entry, so the neighbour is row 1 in the menu
		// picks below.
		assertTrue(App.texts(contacts).contains("申请与通知\nX\n钱邻居"));
		ListView rows = (ListView) contacts.findViewById(R.id.list);

		// The context menu handler is called directly with an item that reports row 1 as the
		// long-pressed row.
		contacts.onContextItemSelected(Chat.pick(R.id.add_to_blacklist, rows, 1));
		App.settle(300);
		assertEquals("移入黑名单成功", ShadowToast.getTextOfLatestToast());
		App.tap(home.findViewById(R.id.tab_mine));
		App.settle(1000);
		App.tap(home.findViewById(R.id.menu_next1));
		App.tap(App.next().findViewById(R.id.dialog_set));
		App.tap(App.next().findViewById(R.id.blacklist));
		Activity blacklist = App.next();
		assertTrue(App.texts(blacklist).contains("钱邻居"));
		blacklist.onContextItemSelected(Chat.pick(R.id.remove, (ListView) blacklist.findViewById(R.id.list), 0));
		// Removal is checked on the SDK at once, before the settle lets the blacklist screen
		// refresh.
		assertTrue(EMContactManager.getInstance().getBlackListUsernames().isEmpty());
		App.settle(300);
		assertFalse(App.texts(blacklist).contains("钱邻居"));

		contacts.onContextItemSelected(Chat.pick(R.id.delete_contact, rows, 1));
		App.settle(1000);
		assertFalse(EMChatManager.getInstance().getContactUserNames().contains(other));
		// Deleting must remove the friend row from the backend as well as the contact from the
		// chat server.
		assertNull(App.backend().store.find("friends", "otherid", "13900000003"));
		assertFalse(App.texts(contacts).contains("钱邻居"));
	}

	@Test
	public void openAContactTheServerHasNoProfileFor() throws Exception {
		// No user record is added for 13900000009, so this contact exists only on the chat server.
		App.backend();
		Chat.imLogin(Chat.ME);
		Chat.befriend("13900000009");
		Chat.home();
		Activity contacts = App.start(ContactlistFragment.class);
		App.tap(App.row((ListView) contacts.findViewById(R.id.list), 1));
		// With no profile, the screen shows the chat user id as its title.
		assertTrue(App.texts(App.next()).contains("返回\nx9013900000009\n"));
	}
}
