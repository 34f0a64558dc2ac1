/*
 * Message screen with two lists: chat conversations from the chat SDK in a swipeable list, and
 * server-provided notice categories in systemPush. loadConversationsWithRecentChat collects
 * non-empty conversations newest first and, as a side effect, requests profiles for their users so
 * cRHandler can fill myFriendMap, which the conversation adapter and the tap handler use for
 * display names. onResume rebuilds the conversation adapter and re-requests the notice list. An
 * "im.chat.changes" broadcast, registered in setMyContentView and unregistered in onDestroy,
 * rebuilds the conversation list again. Tapping a non-"talk" notice clears its count on the server
 * and opens the detail screen when that request succeeds.
 */
package com.dd.community.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ChatAllHistoryFragmentAdapter;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.findfriend.FindFriendDetailActivity;
import com.dd.community.im.db.InviteMessgeDao;
import com.dd.community.mode.ChatAllHistoryFragmentBean;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.pulllib.ListViewForScrollView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ChatAllHistoryFragmentNEWRequest;
import com.dd.community.web.request.ClearnumberRequest;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.response.ChatAllHistoryFragmentNEWResponse;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.ralterix.dd.community.widght.swipe.BaseSwipeListViewListener;
import com.ralterix.dd.community.widght.swipe.NewChatAllHistoryAdapter;
import com.ralterix.dd.community.widght.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ChatAllHistoryActivity extends BaseViewActivity implements View.OnClickListener {
	private SwipeListView mSwipeListView;
	private EditText query;
	private ImageButton clearSearch;
	private ChatAllHistoryFragmentAdapter mcAdapter;
	private ArrayList<ChatAllHistoryFragmentBean> chfb;
	/**
	 * Set from the display width in setMyContentView; it is public and static so other code can
	 * read it, and reload derives the swipe offset from it.
	 */
	public static int deviceWidth;
	private String jump = "";
	/**
	 * Type of the last tapped notice, stored before the clear request so that mcHandler can pass
	 * it to the detail screen when the reply arrives.
	 */
	private String gaveType;
	public RelativeLayout errorItem;
	public TextView errorText;
	private ListViewForScrollView systemPush;
	private  NewChatAllHistoryAdapter newAdapter;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next1:
			Intent intent = new Intent(this, FindFriendDetailActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		}
	}
	/**
	 * Handles the reply to the clear-count request; only success opens ChatAllHistoryDataActivity
	 * with the type saved in gaveType, and other results are ignored.
	 */
	private Handler mcHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				Intent it=new Intent();
				it.setClass(ChatAllHistoryActivity.this, ChatAllHistoryDataActivity.class);
				it.putExtra("type", gaveType);
				startActivity(it);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * A null or empty result removes any previous adapter from the list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				System.out.println(" ok ?? ");
				ChatAllHistoryFragmentNEWResponse cr = (ChatAllHistoryFragmentNEWResponse) msg.obj;
				chfb = cr.getList();
				if (null == chfb || chfb.size() == 0) {
					mcAdapter = null;
					systemPush.setAdapter(null);
				} else {
					mcAdapter = new ChatAllHistoryFragmentAdapter(
							ChatAllHistoryActivity.this, chfb);
					systemPush.setAdapter(mcAdapter);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ChatAllHistoryActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
		/**
		 * Receives the batch profile reply and stores each profile in myFriendMap under its user
		 * id, the same stripped form the tap handler uses as key; a later profile with the same id
		 * replaces an earlier one.
		 */
		private Handler cRHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissDialog();
				switch (msg.what) {
				
				case Constant.MSG_OK_1:
					CircleDynamicResponse resp = (CircleDynamicResponse) msg.obj;
					List<FriendCircleBean> list = resp.getList();
					for (int i = 0; i < list.size(); i++) {
						FriendCircleBean bean = list.get(i);
						myFriendMap.put(bean.getUserid(), bean);
					}
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, ChatAllHistoryActivity.this);
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * A blank id string, e.g. when there are no conversations, sends nothing; otherwise one
		 * request goes through getUserInfos_syn and cRHandler receives the reply.
		 */
		private void getUserinfo(String userIds) {
			if (StringUtils.isBlank(userIds))
				return;
			UserInfoMuchRequest request = new UserInfoMuchRequest();
			request.setCommcode(DataManager.getIntance(this).getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			request.setUserid(DataManager.getIntance(this).getPhone());
		
			request.setUserids(userIds);
			HttpConn.getIntance().getUserInfos_syn(cRHandler, request);
		}

	@Override
	public void setMyContentView() {
		setContentView(R.layout.fragment_conversation_history);
		jump = getIntent().getStringExtra("jump");
		
		errorItem = (RelativeLayout) findViewById(R.id.rl_error_item);
		errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
		mSwipeListView = (SwipeListView) findViewById(R.id.example_lv_list);
		deviceWidth = getDeviceWidth();
		// Must be created before the adapter below, because building that adapter calls
		// loadConversationsWithRecentChat, which requests profiles that cRHandler writes into this
		// map.
		myFriendMap = new HashMap<String, FriendCircleBean>();
		systemPush = (ListViewForScrollView) findViewById(R.id.xitongtuisong);
		systemPush.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChatAllHistoryFragmentBean cb = (ChatAllHistoryFragmentBean) parent
						.getItemAtPosition(position);
				gaveType=cb.getType();
				// Notices of type "talk" do nothing on tap; every other type first clears its
				// count on the server, and mcHandler opens the detail screen on success.
				if ("talk".equals(cb.getType())) {
				} else {
					ClearnumberRequest cr = new ClearnumberRequest();
					cr.setPhone(DataManager.getIntance(
							ChatAllHistoryActivity.this).getPhone());
					cr.setType(cb.getType());
					HttpConn.getIntance().clearnumber(mcHandler, cr);
				}
			}
		});
		newAdapter = new NewChatAllHistoryAdapter(this, 1,
				loadConversationsWithRecentChat(),myFriendMap, mSwipeListView);
		findViewById(R.id.menu_back).setOnClickListener(this);
		((TextView) findViewById(R.id.menu_title)).setText("我的消息");
		ImageView mNext = (ImageView) findViewById(R.id.menu_next1);
		mNext.setImageResource(R.drawable.add_goods_new);
		mNext.setOnClickListener(this);
		
		mSwipeListView.setAdapter(newAdapter);
		mSwipeListView
				.setSwipeListViewListener(new TestBaseSwipeListViewListener());
		// Applies the swipe settings after the adapter is attached.
		reload();
		query = (EditText) findViewById(R.id.query);
		query.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Each keystroke filters the conversation adapter, and the clear button
						// shows only while the query is non-empty.
						newAdapter.getFilter().filter(s);
						if (s.length() > 0) {
							clearSearch.setVisibility(View.VISIBLE);
						} else {
							clearSearch.setVisibility(View.INVISIBLE);
						}
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					public void afterTextChanged(Editable s) {

					}
				});
		clearSearch = (ImageButton) findViewById(R.id.search_clear);
		clearSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				query.getText().clear();
			}
		});
		// Registered once here and unregistered in onDestroy.
		registerBoradcastReceiver();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerBoradcastReceiver; a receiver left registered after destroy would
		// keep this activity referenced.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Requests the notice categories for the stored phone; mHandler shows the result in
	 * systemPush.
	 */
	private void showData() {
		ChatAllHistoryFragmentNEWRequest request = new ChatAllHistoryFragmentNEWRequest();
		request.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ChatAllHistoryFragmentNEW(mHandler, request);
	}
	
	/**
	 * Does nothing without a network connection; otherwise it builds a fresh adapter from the
	 * current SDK conversations, which also re-requests their profiles.
	 */
	public void refresh() {
		if (checkNet()) {
			newAdapter = new NewChatAllHistoryAdapter(this,
					R.layout.row_chat_history, loadConversationsWithRecentChat(),
					myFriendMap,mSwipeListView);
			mSwipeListView.setAdapter(newAdapter);
			newAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	private List<EMConversation> loadConversationsWithRecentChat() {
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<EMConversation> conversationList = new ArrayList<EMConversation>();
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getAllMessages().size() != 0) {
				conversationList.add(conversation);
			}
		}
		sortConversationByLastChatTime(conversationList);
		String userStr = "";
		for (int i = 0; i < conversationList.size(); i++) {
			EMConversation conversation = conversationList.get(i);
			String tempName = conversation.getUserName();
			if (i == conversationList.size() - 1)
				userStr += tempName.split("x")[1].substring(2,
						tempName.split("x")[1].length());
			else
				userStr += tempName.split("x")[1].substring(2,
						tempName.split("x")[1].length())
						+ ",";
		}
		Log.i("userStr:",userStr+":::");
	    getUserinfo(userStr);
		return conversationList;
	}
	/**
	 * Orders by last message time, descending: with times 100 and 200 the later conversation
	 * compares as smaller and comes first, and equal times return 0 and keep their relative order
	 * because Collections.sort is stable. Each compared conversation has at least one message,
	 * because empty ones were filtered out before.
	 */
	private void sortConversationByLastChatTime(
			List<EMConversation> conversationList) {
		Collections.sort(conversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(final EMConversation con1,
					final EMConversation con2) {

				EMMessage con2LastMessage = con2.getLastMessage();
				EMMessage con1LastMessage = con1.getLastMessage();
				if (con2LastMessage.getMsgTime() == con1LastMessage
						.getMsgTime()) {
					return 0;
				} else if (con2LastMessage.getMsgTime() > con1LastMessage
						.getMsgTime()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}
	/**
	 * Profiles keyed by stripped user id; shared with the conversation adapter and read when
	 * opening a chat.
	 */
	private Map<String, FriendCircleBean> myFriendMap;
	/**
	 * Rebuilds the conversation list whenever the "im.chat.changes" action arrives; other actions
	 * are ignored.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("im.chat.changes")) {
				Log.i("refresh", ":" + action);
				refresh();

			}
		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("im.chat.changes");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Refreshes both lists on each return to the screen, so changes made in a chat show up here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refresh();
		showData();
	}

	private int getDeviceWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Configures swipe behaviour: the left offset is two thirds of the screen width (e.g. 1080
	 * pixels gives 720), with zero animation time and no opening on long press.
	 */
	private void reload() {
		mSwipeListView.setSwipeMode(3);
		mSwipeListView.setSwipeActionLeft(0);

		mSwipeListView.setOffsetLeft(deviceWidth * 2 / 3);
		mSwipeListView.setAnimationTime(0);
		mSwipeListView.setSwipeOpenOnLongPress(false);

	}

	/**
	 * Swipe list callbacks: a front-view tap opens a chat, and a dismiss deletes the conversation.
	 */
	class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {
		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
			// Taps are ignored without a network connection.
			if(!checkNet())
				return;
			EMConversation conversation = newAdapter.getItem(position);
			String username = conversation.getUserName();
			// A conversation under the logged-in user's own name shows a toast instead of opening
			// a chat.
			if (username
					.equals(CommunityApplication.getInstance().getUserName()))
				Toast.makeText(ChatAllHistoryActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
			else {
				Intent intent = new Intent(ChatAllHistoryActivity.this,
						ChatActivity.class);
				EMContact emContact = null;
				if (emContact != null && emContact instanceof EMGroup) {
					intent.putExtra("chatType", 2);
					intent.putExtra("groupId", ((EMGroup) emContact).getGroupId());

				} else {
		            // Uses this user's profile from myFriendMap when present, else the username. The key is
		            // derived the same way as in loadConversationsWithRecentChat.
		            String key=username.split("x")[1].substring(2,username.split("x")[1].length());
					intent.putExtra("userId", username);
					FriendCircleBean friend = myFriendMap.get(key);
					intent.putExtra("userName", friend != null ? friend.getNickname() : username);
				}
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		}

		@Override
		public void onDismiss(int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {
				EMConversation tobeDeleteCons = newAdapter.getItem(position);
				EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup());
				InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(ChatAllHistoryActivity.this);
				inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
				newAdapter.remove(tobeDeleteCons);
			
				newAdapter.notifyDataSetChanged();
			}

			newAdapter.notifyDataSetChanged();
		}
	}

}
