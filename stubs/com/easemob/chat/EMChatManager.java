// Stands in for the Easemob chat client. Its server is kept in this process: accounts with their
// contacts, blacklists and conversations, so that what one user sends another
// receives. A message to the logged-in user also goes out as an ordered broadcast of
// getNewMessageBroadcastAction() with extras "msgid" and "from".
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class EMChatManager {

	static class Account {
		final String password;
		String nick;
		final List<String> contacts = new Vector<String>();
		// 被拉黑的用户 -> 是否双向屏蔽
		final Hashtable<String, Boolean> blacklist = new Hashtable<String, Boolean>();
		final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

		Account(String password) {
			this.password = password;
		}
	}

	static final Hashtable<String, Account> accounts = new Hashtable<String, Account>();
	static String currentUser;
	static Context context;
	private static final EMChatManager instance = new EMChatManager();

	public static EMChatManager getInstance() {
		return instance;
	}

	static Account me() {
		return currentUser == null ? null : accounts.get(currentUser);
	}

	static Account mine() throws EaseMobException {
		if (me() == null)
			throw new EaseMobException("未登录");
		return me();
	}

	static Account account(String username) throws EaseMobException {
		Account a = accounts.get(username);
		if (a == null)
			throw new EaseMobException("用户不存在: " + username);
		return a;
	}

	static synchronized EMConversation conversation(Account a, String username, boolean group) {
		EMConversation c = a.conversations.get(username);
		if (c == null) {
			c = new EMConversation(username, group);
			a.conversations.put(username, c);
		}
		return c;
	}

	public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
		if (accounts.containsKey(username))
			throw new EaseMobException("conflict: " + username + " 已注册");
		accounts.put(username, new Account(password));
	}

	// 账号不存在时随登录建立
	public void login(String username, String password, EMCallBack callback) {
		// Unlike the Easemob client, which rejects an unregistered name and answers on a
		// background thread, this login succeeds for any new name and runs the callback on the
		// caller's thread before returning.
		synchronized (this) {
			if (!accounts.containsKey(username))
				accounts.put(username, new Account(password));
		}
		if (!accounts.get(username).password.equals(password)) {
			callback.onError(-1, "用户名或密码错误");
			return;
		}
		currentUser = username;
		callback.onSuccess();
	}

	public void logout() {
		currentUser = null;
	}

	public boolean updateCurrentUserNick(String nick) {
		if (me() == null)
			return false;
		me().nick = nick;
		return true;
	}

	public List<String> getContactUserNames() throws EaseMobException {
		return new ArrayList<String>(mine().contacts);
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return me() == null ? new Hashtable<String, EMConversation>() : me().conversations;
	}

	public EMConversation getConversation(String username) {
		return conversation(me(), username, false);
	}

	public boolean deleteConversation(String username, boolean isGroup) {
		return getAllConversations().remove(username) != null;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation c : getAllConversations().values())
			count += c.getUnreadMsgCount();
		return count;
	}

	// 存入当前用户的会话：群消息和发出的消息按接收方，收到的按发送人
	public void saveMessage(EMMessage msg) {
		boolean group = msg.getChatType() == EMMessage.ChatType.GroupChat;
		conversation(me(), group || msg.direct == EMMessage.Direct.SEND ? msg.getTo() : msg.getFrom(), group).addMessage(msg);
	}

	// 消息存入发送人的会话；接收人未拉黑发送人（发送人也未双向拉黑接收人）时，接收人的会话收到一份
	public void sendMessage(EMMessage msg) throws EaseMobException {
		Account from = account(msg.getFrom());
		Account to = account(msg.getTo());
		conversation(from, msg.getTo(), false).addMessage(msg);
		if (to.blacklist.containsKey(msg.getFrom()) || Boolean.TRUE.equals(from.blacklist.get(msg.getTo()))) {
			msg.status = EMMessage.Status.FAIL;
			throw new EaseMobException("消息被拒收");
		}
		EMMessage received = msg.received();
		conversation(to, msg.getFrom(), false).addMessage(received);
		msg.status = EMMessage.Status.SUCCESS;
		if (msg.getTo().equals(currentUser) && context != null)
			context.sendOrderedBroadcast(new Intent(getNewMessageBroadcastAction())
					.putExtra("msgid", received.getMsgId()).putExtra("from", msg.getFrom()), null);
	}

	public void acceptInvitation(String username) throws EaseMobException {
		EMContactManager.getInstance().answer(username, true);
	}

	public void refuseInvitation(String username) throws EaseMobException {
		EMContactManager.getInstance().answer(username, false);
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	// 回到界面时收起新消息通知
	public void activityResumed() {
		if (context != null)
			EMNotifier.cancel(context);
	}
}
