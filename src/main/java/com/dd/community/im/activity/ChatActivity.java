/*
 * One-to-one text chat built on the Easemob SDK. onCreate loads the conversation for the userId
 * extra, marks it read, binds an adapter that reads the conversation's messages on every call, and
 * registers a priority-3 receiver for new-message broadcasts. Sending builds a text message, hands
 * it to the chat manager and refreshes the list. Broadcasts from this peer are consumed and also
 * trigger a refresh, and the receiver is unregistered in onDestroy.
 */
package com.dd.community.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 单聊：extra userId为对方的聊天用户名，userName为显示的昵称；发文字消息，对方的新消息到达时刷新
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private EditText mEditTextContent;
	private String toChatUsername;
	private EMConversation conversation;
	private MessageAdapter adapter;
	private NewMessageBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		toChatUsername = getIntent().getStringExtra("userId");
		((TextView) findViewById(R.id.menu_title)).setText(getIntent().getStringExtra("userName"));
		findViewById(R.id.menu_back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		listView = (ListView) findViewById(R.id.list);
		// The adapter reads this object directly on each call instead of holding a copy, so a
		// notifyDataSetChanged picks up whatever messages it holds then.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// 打开会话即已读
		conversation.resetUnreadMsgCount();
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		// Starts the list at the last, newest message.
		listView.setSelection(adapter.getCount() - 1);
		receiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// A higher priority lets this ordered broadcast reach here before lower-priority
		// receivers, so abortBroadcast can keep them from handling this peer's messages.
		intentFilter.setPriority(3);
		registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.btn_send:
			String content = mEditTextContent.getText().toString().trim();
			// Blank or whitespace-only input sends nothing.
			if (content.length() > 0) {
				sendText(content);
			}
			break;
		}
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setTo(toChatUsername);
		try {
			// On failure a toast is shown, but the field is still cleared and the list refreshed
			// below.
			EMChatManager.getInstance().sendMessage(message);
		} catch (EaseMobException e) {
			Toast.makeText(this, "发送失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		mEditTextContent.setText("");
		refresh();
	}

	private void refresh() {
		adapter.notifyDataSetChanged();
		// After the data changes, jumps to the last row so the newest message is in view.
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 当前会话的新消息在这里显示并中止广播，别人的消息留给其他接收者
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only messages whose from extra matches this chat's peer are handled here; the rest
			// pass on untouched.
			if (!toChatUsername.equals(intent.getStringExtra("from"))) {
				return;
			}
			// Stops lower-priority receivers from also handling this message.
			abortBroadcast();
			// The chat is open on screen, so the new message counts as read.
			conversation.resetUnreadMsgCount();
			refresh();
		}
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two row layouts, one for sent and one for received, so a recycled view of one kind
			// never goes to the other.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Returns 0 for sent and 1 for received; both stay below getViewTypeCount.
			return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every body is cast to TextMessageBody below, so only text messages can be shown in
			// this list.
			EMMessage message = getItem(position);
			if (convertView == null) {
				// Inflated against the parent but not attached to it, so the row's layout params
				// apply.
				convertView = getLayoutInflater().inflate(getItemViewType(position) == 0 ? R.layout.row_sent_message
						: R.layout.row_received_message, parent, false);
			}
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(((TextMessageBody) message.getBody())
					.getMessage());
			((TextView) convertView.findViewById(R.id.timestamp)).setText(new SimpleDateFormat("MM-dd HH:mm")
					.format(new Date(message.getMsgTime())));
			return convertView;
		}
	}
}
