/*
 * Lists friend-invitation messages stored in the local database and shows sender details fetched
 * from the server. onCreate loads the messages, builds the comma-joined sender ids and requests
 * details; the reply in cRHandler refills myFriendMap, which the adapter shares, and redraws the
 * list. It also clears the unread count on the contact list's new-friends entry.
 */
package com.dd.community.im.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.application.CommunityApplication;
import com.dd.community.im.adapter.NewFriendsMsgAdapter;
import com.dd.community.im.db.InviteMessgeDao;
import com.dd.community.im.domain.InviteMessage;
import com.dd.community.im.domain.User;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.UserInfoMuchRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NewFriendsMsgActivity extends BaseActivity {
	private ListView listView;
	private NewFriendsMsgAdapter adapter;
	/**
	 * The same map instance is handed to the adapter, so it is created before the adapter.
	 */
	private Map<String, FriendCircleBean> myFriendMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		myFriendMap=new HashMap<String, FriendCircleBean>();
		listView = (ListView) findViewById(R.id.list);
		
		InviteMessgeDao dao = new InviteMessgeDao(NewFriendsMsgActivity.this);
		List<InviteMessage> msgs= dao.getMessagesList();
		// The request only starts here; its result is applied in cRHandler.
		getUserInfo(msgs);
		adapter = new NewFriendsMsgAdapter(this, 1, msgs,myFriendMap);
		listView.setAdapter(adapter);
		// 清零新朋友项的未读消息数
		Map<String, User> users = CommunityApplication.getInstance().getContactList();
			// Looked up in the shared application map, so the count on the contact list's
			// new-friends row is cleared too.
			User user = users.get("item_new_friends");
			user.setUnreadMsgCount(0);
	}
	private void getUserInfo(List<InviteMessage> msgs) {
		String userStr="";
		// Starts at index 0 because this list has no placeholder entry. Each sender id is the text
		// after the first 'x' minus its first two characters, joined by commas with none after the
		// last.
		for(int i=0;i<msgs.size();i++){
			InviteMessage inviteMessage=msgs.get(i);
			String tempName=inviteMessage.getFrom();
			if(i==msgs.size()-1){
				userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length());
			}else{
				userStr += tempName.split("x")[1].substring(2,tempName.split("x")[1].length())+",";
			}
		}
		
		getUserinfo(userStr);
		
	}
	
	
	private void getUserinfo(String userIds) {
		// No messages give a blank string, and then no request is sent.
		if(!StringUtils.isBlank(userIds)){
		UserInfoMuchRequest request=new UserInfoMuchRequest();
	
		request.setCommcode(DataManager.getIntance(this)
				.getCommcode());
		request.setPhone(DataManager.getIntance(this)
				.getPhone());
		request.setUserid(DataManager.getIntance(this)
				.getPhone());
		request.setUserids(userIds);
		HttpConn.getIntance().getUserInfos_syn(cRHandler, request);
		}
	}
	private Handler cRHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				CircleDynamicResponse resp = (CircleDynamicResponse)msg.obj; 
				
			List<FriendCircleBean> list=resp.getList();
			
			// Cleared first so the map holds only the senders in this reply.
			myFriendMap.clear();
			for(int i=0;i<list.size();i++){
				FriendCircleBean bean=list.get(i);
				
				myFriendMap.put(bean.getUserid(), bean);
			}
			adapter.notifyDataSetChanged();
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, NewFriendsMsgActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	public void back(View view) {
		finish();
	}
}
