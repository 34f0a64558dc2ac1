/*
 * Shows another user's profile header and a paged list of that user's posts, and opens a detail
 * screen for a tapped post. When that screen returns, the matching list row is updated in place.
 * setMyContentView reads the profile bean from the intent; findView wires the list and requests
 * the first page; requesData then fetches the profile details. Both replies arrive on Handlers,
 * which fill the header or replace or append list rows. Paging state (newtime, droptime, allNum,
 * isfrist, isLoading) is shared by the scroll listener, requstRefreshData and postHandler. Nested
 * listener classes save group-chat events as local messages and raise a notification.
 */
package com.dd.community.business.base.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CircleAllAdapterNEW;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.circle.BarterActivity;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.business.base.circle.NEWComplainServiceActivity;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.im.db.InviteMessgeDao;
import com.dd.community.im.db.UserDao;
import com.dd.community.im.domain.InviteMessage;
import com.dd.community.im.domain.User;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.request.UserInfoRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.UserInfoDetailResponse;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.UUID;

public class UserInfoActivity extends BaseViewActivity implements View.OnClickListener {

	/**
	 * isPagination is true while the last row is visible, isScrolling is set by a drag or fling,
	 * and isLoading is true from a post request until its reply; onScrollStateChanged needs all
	 * three to decide on a next page.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isLoading = false;
	private TextView titleTxt = null;
	/**
	 * True only for the first page: postHandler replaces the list and reads allNum while it is
	 * true, and appends afterwards. The scroll listener clears it before each next-page request.
	 */
	private boolean isfrist = true;
	private ImageView imageView = null;
	private ImageView sexView = null;
	private TextView nameView = null;
	private TextView noteNum = null;
	private TextView friendNum = null;
	private LinearLayout sendBt = null;
	private DisplayImageOptions mOptions = null;
	/**
	 * Backs fcAdapter, so a row's position here is the index sent to detail screens and read back
	 * in onActivityResult.
	 */
	private ArrayList<FriendCircleBean> lists = null;
	private FriendCircleBean profileUser;
	/**
	 * Stays null until the profile reply arrives; the chat button does nothing before then.
	 */
	private UserInfoDetailResponse response;
	private ListView mainframelist;
	private LinearLayout defListMainView;
	private CircleAllAdapterNEW fcAdapter;
	/**
	 * Total post count reported with the first page; further pages are requested only while it
	 * exceeds lists.size().
	 */
	private int allNum;
	/**
	 * newtime stays "-1" in this class. droptime starts at "0" and is set to the returned droptime
	 * plus one after each page, e.g. "120" becomes "121".
	 */
	private String newtime = "-1";
	private String droptime = "0";
	private CircleDynamicResponse circleDResponse;
	/**
	 * Holds the row most recently tapped or updated from a result.
	 */
	FriendCircleBean fb;
	private InviteMessgeDao inviteMessgeDao;
	private UserDao userDao;
	private NewMessageBroadcastReceiver msgReceiver;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.user_info_list_view_new);
		profileUser = (FriendCircleBean) getIntent().getSerializableExtra("fb");
		findView();
		// profileUser has to be read from the intent before findView and requesData, because both build
		// their requests from it.
		requesData();
	}

	private void findView() {
		lists = new ArrayList<FriendCircleBean>();
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		imageView = (ImageView) findViewById(R.id.image);
		sexView = (ImageView) findViewById(R.id.sex);
		nameView = (TextView) findViewById(R.id.name);
		noteNum = (TextView) findViewById(R.id.noteNum);
		friendNum = (TextView) findViewById(R.id.friendNum);
		sendBt = (LinearLayout) findViewById(R.id.post_btn);
		sendBt.setOnClickListener(this);

		// Shows the default avatar as a stub and for an empty URI, caches in memory and on disk,
		// and draws with a corner radius of 0.
		mOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

		mainframelist = (ListView) findViewById(R.id.hispost);
		// 建立适配器
		fcAdapter = new CircleAllAdapterNEW(UserInfoActivity.this, lists);

		mainframelist.setCacheColorHint(0);
		// 设置适配器
		mainframelist.setAdapter(fcAdapter);
		mainframelist.setDividerHeight(0);

		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				fb = (FriendCircleBean) parent.getItemAtPosition(position);
				String otherid = fb.getOtherid();
				String ptype = fb.getPtype();
				Log.i("999999999", ptype);
				// 领域信息
				if ("01".equals(ptype)) {
					Log.i("ddddddd", ptype);
					// The detail screen takes a NeighborsMassageBean, so the needed fields are
					// copied over, with otherid becoming its uid.
					NeighborsMassageBean e = new NeighborsMassageBean();
					e.setUid(otherid);
					e.setState(fb.getNe_state());
					e.setPotname(fb.getPotname());
					e.setSurplusday(fb.getNe_surplusday());
					e.setUserid(fb.getUserid());
					e.setPhotos(fb.getPhotos());
					e.setCmmtnum(fb.getNe_cmmtnum());
					e.setPublishdate(fb.getPublishdate());
					e.setNickname(fb.getNickname());
					e.setDetail(fb.getDetail());
					e.setIntegrationreward(fb.getNe_integrationreward());
					Intent intent = new Intent(UserInfoActivity.this,
							NeighborsMassageDetailed.class);
					intent.putExtra("NeighborsMassageDetailed", e);
					intent.putExtra("Code", fb.getNe_state());
					intent.putExtra("FriendCircleBean", "" + position);
					startActivityForResult(intent, 9002);
					// 火速互助
				} else if ("02".equals(ptype)) {
					Log.i("eeeee", ptype);
					Intent intent = new Intent(UserInfoActivity.this,
							NEWComplainServiceActivity.class);
					intent.putExtra("otherId", fb.getOtherid());
					intent.putExtra("mUid", fb.getPostid());
					intent.putExtra("FriendCircleBean", "" + position);
					startActivityForResult(intent, 8002);
					// 圈子易货
				} else if ("03".equals(ptype)) {
					Log.i("eeeee", ptype);
					Intent intent = new Intent(UserInfoActivity.this,
							BarterActivity.class);
					intent.putExtra("mUid", fb.getOtherid());
					intent.putExtra("CircleType", "0");
					intent.putExtra("FriendCircleBean", "" + position);
					startActivityForResult(intent, 8008);
				} else {
					Log.i("eeeee", ptype);
					Log.i("mUid", fb.getPostid());
					Intent intent = new Intent(UserInfoActivity.this,
							CircleDetailsActivity.class);
					intent.putExtra("mUid", fb.getPostid());

					intent.putExtra("FriendCircleBean", "" + position);
					startActivityForResult(intent, 8001);
				}

			}
		});

		mainframelist.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// A next page is considered only when scrolling comes to rest after a drag or
				// fling, the last row is visible and no request is pending. Both flags are reset
				// so one stop triggers at most one request.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 是否为拖动或着为抛出后滚动
					if (isScrolling == true) {
						if (isPagination == true && !isLoading) {
							isScrolling = false;
							isPagination = false;
							// With allNum 25 and 20 rows loaded, the next page is requested; with
							// 25 rows loaded, only the toast is shown.
							if (allNum > lists.size()) {
								isfrist = false;
								requstRefreshData(newtime, droptime);
							} else {
								ToastUtil.showToast(
										getResources().getString(
												R.string.page_loading_toast),
										UserInfoActivity.this);
							}
						}
					}

				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					isScrolling = true;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// With 15 rows above and 5 visible out of 20, 15 + 5 == 20 marks the bottom; an
				// empty list (0 + 0 == 0) also counts as the bottom.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isPagination = true;
				} else {
					isPagination = false;
				}
			}

		});
		// First page request, sent with newtime "-1" and droptime "0".
		requstRefreshData(newtime, droptime);

	}

	private void fillUi() {
		// Needs response to be set, which holds because only cRHandler calls this, after a
		// successful profile reply. Name and avatar come from the intent bean, while the counts
		// and sex come from the reply.
		titleTxt.setText(profileUser.getNickname() + "的圈子");
		ImageLoader.getInstance().displayImage(
				"http://community-images.example/image" + profileUser.getPotname(), imageView,
				mOptions);
		nameView.setText(profileUser.getNickname());
		noteNum.setText("帖子   " + response.getPnum());
		friendNum.setText("好友   " + response.getFnum());
		// Any sex value other than "male", including null, shows the girl icon.
		if ("male".equals(response.getSex())) {
			sexView.setBackgroundResource(R.drawable.boy);
		} else {

			sexView.setBackgroundResource(R.drawable.girl);
		}
	}

	private Handler cRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every reply, errors included.
			UserInfoActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				response = (UserInfoDetailResponse) msg.obj;
				fillUi();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, UserInfoActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * userid and phone both carry the signed-in user's phone, while otherid names the profile
	 * being viewed.
	 */
	private void requesData() {
		UserInfoRequest request = new UserInfoRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setOtherid(profileUser.getUserid());
		request.setUserid(DataManager.getIntance(UserInfoActivity.this)
				.getPhone());
		HttpConn.getIntance().userInfoDetail(cRHandler, request);
	}

	// 请求数据
	private void requstRefreshData(String newtime, String dropTime) {
		// Without a network no request is sent and isLoading is left unchanged, so a later scroll
		// stop can try again.
		if (checkNet()) {

			MyBbsListRequest cr = new MyBbsListRequest();
			// The community code is read through getLe() here, unlike requesData, which calls
			// getCommcode() directly.
			cr.setCommcode(DataManager.getIntance(UserInfoActivity.this)
					.getLe().getCommcode());
			cr.setNewtime(newtime);
			cr.setDroptime(dropTime);
			cr.setNumber(Constant.CIRCLE_MORE_DATA);
			// Both phone and userid carry the viewed user's id, so the list holds that user's
			// posts.
			cr.setPhone(profileUser.getUserid());
			cr.setUserid(profileUser.getUserid());

			// Set before sending so the scroll listener cannot start a second request while this
			// one is pending.
			isLoading = true;
			HttpConn.getIntance().myBbsDynamic(postHandler, cr);

		}

	}

	private Handler postHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Cleared for every reply type, so after an error the next scroll stop can retry.
			isLoading = false;
			switch (msg.what) {
			case Constant.MSG_OK_1:
				circleDResponse = (CircleDynamicResponse) msg.obj;
				if (isfrist) {

					// droptime and allNum are parsed in one try, so a non-numeric droptime also
					// skips allNum, leaving it at 0. An empty string keeps the previous value.
					try {
						if (!"".equals(circleDResponse.getDroptime())) {
							droptime = circleDResponse.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";

						}
						if (!"".equals(circleDResponse.getAllnum())) {
							allNum = Integer.parseInt(circleDResponse
									.getAllnum());
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// The first page replaces any rows already present.
					lists.clear();
					lists.addAll(circleDResponse.getList());
					fcAdapter.notifyDataSetChanged();
				} else {
					// Later pages advance droptime but never update allNum.
					if (!"".equals(circleDResponse.getDroptime())) {
						droptime = circleDResponse.getDroptime();
						try {
							droptime = (Integer.parseInt(droptime) + 1) + "";
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
					// Later pages are appended after the rows already shown.
					lists.addAll(circleDResponse.getList());
					fcAdapter.notifyDataSetChanged();
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;

				ToastUtil.showToast(errmsg, UserInfoActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.menu_back: {
			finish();
		}
			break;

		case R.id.post_btn: {

			// The chat target id is "x90" plus the viewed user's id, lower-cased, and the nickname
			// is passed as the display name.
			if (response != null) {
				String userName = "x90" + profileUser.getUserid();
				userName = userName.toLowerCase();
				Intent t = new Intent(this, ChatActivity.class);
				Log.i("userName:", userName + ":");
				Log.i("fb.getNickname():", profileUser.getNickname() + ":");

				t.putExtra("userId", userName);
				t.putExtra("userName", profileUser.getNickname());
				startActivity(t);
			}
		}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and then still passes the event to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UserInfoActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 刷新列表
	public void refresh() {
	}

	// 回调事件
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult:", "onActivityResult:" + requestCode);
		// Each branch reads back the row position sent as the "FriendCircleBean" extra, parses it
		// with Integer.valueOf, updates that adapter item in place and redraws the list.
		if (requestCode == 9001) {// 设置信息返回
			String num = data.getStringExtra("FriendCircleBean");

			fb = fcAdapter.getItem(Integer.valueOf(num));

			String code = data.getStringExtra("code");
			String mAllNum = data.getStringExtra("mAllNum");
			System.out.println("mAllNum::" + mAllNum + "code::" + code
					+ "shifuweik:" + fb.getNe_cmmtnum());
			fb.setNe_cmmtnum(mAllNum);
			fb.setNe_state(code);
			// 刷新界面
			fcAdapter.notifyDataSetChanged();

		} else if (requestCode == 9002) {// 订阅信息返回
			// Result of the "01" screen, which copies a comment count and state code into the ne_
			// fields.
			String num = data.getStringExtra("FriendCircleBean");

			fb = fcAdapter.getItem(Integer.valueOf(num));

			String code = data.getStringExtra("code");
			String mAllNum = data.getStringExtra("mAllNum");
			System.out.println("mAllNum::" + mAllNum + "code::" + code);
			fb.setNe_cmmtnum(mAllNum);
			fb.setNe_state(code);
			// 刷新界面
			fcAdapter.notifyDataSetChanged();

		} else if (requestCode == 8001) {
			// Result of the general post detail, which carries updated comment and praise counts.
			String num = data.getStringExtra("FriendCircleBean");

			fb = fcAdapter.getItem(Integer.valueOf(num));

			String retsuporNum = data.getStringExtra("retsuporNum");
			String retcommentNum = data.getStringExtra("retcommentNum");
			System.out.println("retsuporNum::" + retsuporNum + "retcommentNum::"
					+ retcommentNum);

			fb.setCmmtnum(retcommentNum);
			fb.setPraise(retsuporNum);
			// 刷新界面
			fcAdapter.notifyDataSetChanged();

		} else if (requestCode == 8002) {// 火速互助返回
			// Result of the "02" screen, where only the comment count is updated.
			String num = data.getStringExtra("FriendCircleBean");

			fb = fcAdapter.getItem(Integer.valueOf(num));

			String mAllNum = data.getStringExtra("mAllNum");
			System.out.println("mAllNum::" + mAllNum);
			fb.setCmmtnum(mAllNum);
			fcAdapter.notifyDataSetChanged();
		} else if (requestCode == 8008) {// 易货返回
			// Result of the "03" screen, where comment count, praise count and state go into the
			// ex_ fields.
			String num = data.getStringExtra("FriendCircleBean");

			fb = fcAdapter.getItem(Integer.valueOf(num));

			String code = data.getStringExtra("code");
			String retsuporNum = data.getStringExtra("retsuporNum");
			String retcommentNum = data.getStringExtra("retcommentNum");
			System.out.println("retsuporNum::" + retsuporNum + "retcommentNum::"
					+ retcommentNum);
			fb.setEx_cmmtnum(retcommentNum);
			fb.setEx_praise(retsuporNum);
			fb.setEx_state(code);

			// 刷新界面
			fcAdapter.notifyDataSetChanged();
		} else {
			// Request codes not listed above are passed to the base class unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 新消息广播接收者
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		/**
		 * Reads the message id and aborts the broadcast; abortBroadcast only takes effect for an
		 * ordered broadcast, stopping lower-priority receivers from getting it.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// 消息id
			String msgId = intent.getStringExtra("msgid");
			// 中止广播
			abortBroadcast();
		}
	}

	/**
	 * 群组变动listener
	 */
	private class MyGroupChangeListener implements GroupChangeListener {

		/**
		 * Acts only when the group is already in the SDK's local group list. It then stores a
		 * locally built received text message from the inviter, with a random UUID as its id, and
		 * raises a new-message notification.
		 */
		@Override
		public void onInvitationReceived(String groupId, String groupName,
				String inviter, String reason) {

			boolean hasGroup = false;
			for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
				if (group.getGroupId().equals(groupId)) {
					hasGroup = true;
					break;
				}
			}
			if (!hasGroup)
				return;

			// 被邀请
			EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			msg.setChatType(EMMessage.ChatType.GroupChat);
			msg.setFrom(inviter);
			msg.setTo(groupId);
			msg.setMsgId(UUID.randomUUID().toString());
			msg.addBody(new TextMessageBody(inviter + "邀请你加入了群聊"));
			EMChatManager.getInstance().saveMessage(msg);
			EMNotifier.getInstance(
					UserInfoActivity.this.getApplicationContext())
					.notifyOnNewMsg();
			// Listener callbacks may arrive off the UI thread, so refresh is posted to it.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					refresh();
				}
			});
		}

		@Override
		public void onInvitationAccpted(String groupId, String inviter,
				String reason) {

		}

		@Override
		public void onInvitationDeclined(String groupId, String invitee,
				String reason) {

		}

		@Override
		public void onUserRemoved(String groupId, String groupName) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// An exception from refresh is logged here instead of propagating out of the
					// posted Runnable.
					try {
						refresh();
					} catch (Exception e) {
						Log.e("###",
								"refresh exception " + e.getMessage());
					}
				}
			});
		}

		@Override
		public void onGroupDestroy(String groupId, String groupName) {
			// 群被解散
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					refresh();
				}
			});
		}

		@Override
		public void onApplicationReceived(String groupId, String groupName,
				String applyer, String reason) {

			// 用户申请加入群聊
			InviteMessage msg = new InviteMessage();
			msg.setFrom(applyer);
			msg.setTime(System.currentTimeMillis());
			msg.setGroupId(groupId);
			msg.setGroupName(groupName);
			msg.setReason(reason);
			msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
			notifyNewIviteMessage(msg);
		}

		@Override
		public void onApplicationAccept(String groupId, String groupName,
				String accepter) {
			// Built like the invitation message, but without checking whether the group is known
			// locally.
			EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			msg.setChatType(EMMessage.ChatType.GroupChat);
			msg.setFrom(accepter);
			msg.setTo(groupId);
			msg.setMsgId(UUID.randomUUID().toString());
			msg.addBody(new TextMessageBody(accepter + "同意了你的群聊申请"));
			EMChatManager.getInstance().saveMessage(msg);
			EMNotifier.getInstance(
					UserInfoActivity.this.getApplicationContext())
					.notifyOnNewMsg();
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					refresh();
				}
			});
		}

		@Override
		public void onApplicationDeclined(String groupId, String groupName,
				String decliner, String reason) {

		}

		/**
		 * 保存邀请消息
		 */
		private void saveInviteMsg(InviteMessage msg) {
			// 保存msg
			inviteMessgeDao.saveMessage(msg);
			// 未读数加1
			User user = CommunityApplication.getInstance().getContactList()
					.get("item_new_friends");
			// Raises the unread count on the contact list entry keyed "item_new_friends".
			user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);

		}

		private void notifyNewIviteMessage(InviteMessage msg) {

			// The message is saved and the unread count raised before the notification fires.
			saveInviteMsg(msg);
			// 提示有新消息
			EMNotifier
					.getInstance(
							UserInfoActivity.this.getApplicationContext())
					.notifyOnNewMsg();

		}
	}

}
