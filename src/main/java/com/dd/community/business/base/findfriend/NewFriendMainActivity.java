/*
 * Lists pending friend requests fetched at startup and opens CheckUserInfoActivity for a tapped
 * request. When that screen returns flag "0", the request is moved from eList into backList. Both
 * the title-bar back button and the hardware back key return backList under "backList" with result
 * code 1001, which FindFriendMainActivity reads in its own onActivityResult.
 */
package com.dd.community.business.base.findfriend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NewFriendAdapter;
import com.dd.community.business.base.userinfo.CheckUserInfoActivity;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.MyFriendBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NewFriendRequest;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class NewFriendMainActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageButton backView;

	private TextView titleView;

	private ListView newFriendView;

	private MyFriendResponse myFriResponse;

	/**
	 * Row last tapped, kept so onActivityResult knows which request the returned flag refers to.
	 */
	private int currentIndex;

	private ArrayList<MyFriendBean> eList;
	
	/**
	 * Requests accepted during this visit, returned to the caller on exit.
	 */
	private ArrayList<MyFriendBean> backList;

	private NewFriendAdapter mAdapter;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.d_confirmed_friend_list_view);
		// The lists are created before fillData so the adapter is bound to these same instances.
		eList = new ArrayList<MyFriendBean>();
		backList = new ArrayList<MyFriendBean>();
		findView();
		fillData();
		requestNewMyFriend();
	}

	private void requestNewMyFriend() {
		NewFriendRequest request = new NewFriendRequest();
		request.setCommcode(DataManager.getIntance(NewFriendMainActivity.this)
				.getCommcode());
		request.setPhone(DataManager.getIntance(NewFriendMainActivity.this)
				.getPhone());
		request.setUserid(DataManager.getIntance(NewFriendMainActivity.this)
				.getPhone());
		HttpConn.getIntance().newFriendReq(cRHandler, request);
	}


	private void findView() {
		newFriendView = (ListView) findViewById(R.id.d_confimedfriend_list);
		titleView = (TextView) findViewById(R.id.menu_title);
		backView = (ImageButton) findViewById(R.id.menu_back);
	}

	private void fillData() {
		titleView.setText(R.string.d_process);
		backView.setOnClickListener(this);
		mAdapter = new NewFriendAdapter(this, eList);
		newFriendView.setAdapter(mAdapter);
		newFriendView.setCacheColorHint(0);
		newFriendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				currentIndex = position;
				Intent intent = new Intent(NewFriendMainActivity.this,
						CheckUserInfoActivity.class);
				MyFriendBean bean = eList.get(position);
				FriendCircleBean fb = new FriendCircleBean();
				fb.setPotname(bean.getPotname());
				fb.setNickname(bean.getNickname());
				fb.setUserid(bean.getOtherid());
				// The request's label is passed as the detail text for the check screen.
				fb.setDetail(bean.getLabel());
				intent.putExtra("fb", fb);
				startActivityForResult(intent, 9003);
			}
		});
	}

	/**
	 * An empty reply list leaves the current rows as they are; otherwise eList is replaced and the
	 * adapter refreshed.
	 */
	private Handler cRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				myFriResponse = (MyFriendResponse) msg.obj;
				if (myFriResponse.getList().size() > 0) {
					eList.clear();
					eList.addAll(myFriResponse.getList());
					mAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NewFriendMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 9003 && data!=null){
			String flag = data.getStringExtra("flag");
			// Only flag "0" moves the entry: it is added to backList before being removed from
			// eList, so the same bean is kept for the caller.
			if("0".equals(flag)){
				backList.add(eList.get(currentIndex));
				eList.remove(currentIndex);
				Log.i("backList:", backList.size()+"dd");
				mAdapter.notifyDataSetChanged();
				ToastUtil.showToast(R.string.join_friend, NewFriendMainActivity.this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// The result is set before finish so the caller receives backList.
			Intent tent = new Intent();
			tent.putExtra("backList", backList);
			setResult(1001, tent);
			finish();
			break;
		case R.id.d_process_r:
			Intent intent = new Intent(this, UserInfoActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back-button branch so both exits return the same result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent tent = new Intent();
			tent.putExtra("backList", backList);
			setResult(1001, tent);
	        finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
