/*
 * Shows another user's profile header and a paged, pull-to-refresh list of that user's posts, and
 * lets the viewer send a friend request. The user comes from the serializable "fb" intent extra,
 * which must be present because almost every method reads it. Two requests start on create: the
 * user detail, answered by cRHandler which fills the header, and the first page of posts, answered
 * by postHandler. The paging state (newtime, droptime, allNum, isMore and isTop) is written by
 * postHandler and read by the refresh listener. isTop is set before each post request so the
 * handler knows whether to replace the list or append to it.
 */
package com.dd.community.business.base.userinfo;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyBbsAdapter;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.business.base.findfriend.SayHiActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AgreeJoinFriendRequest;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.request.UserInfoRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.web.response.UserInfoDetailResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class CheckUserInfoActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ImageView imageView = null;
	private ImageView sexView = null;
	private TextView nameView = null;
	private TextView labView = null;
	private Button sendBt = null;
	private DisplayImageOptions mOptions = null;
	private UserInfoDetailResponse response;
	private FriendCircleBean fb ;
	private PullToRefreshListView mainframelist;
	private TextView postTitle;
	
	private CircleDynamicResponse circleDResponse;
	/**
	 * Backing list shared with fcAdapter; postHandler replaces its contents on a top refresh and
	 * appends to it on a bottom load.
	 */
	private ArrayList<FriendCircleBean > lists =null;
	private MyBbsAdapter fcAdapter ;
	/**
	 * Total post count reported by the last top refresh; bottom loads compare the list size
	 * against it.
	 */
	private int allNum;
	private boolean isMore =false;
	/**
	 * Paging cursors sent to the server: newtime for top refreshes and droptime for loading older
	 * posts, with "-1" in the cursor a request does not use.
	 */
	private String newtime = "-1";
	private String droptime = "0";
	private boolean isTop = true;  // 是否为顶部刷新
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.check_user_info_list_view);
		 // Read before findView, because findView already sends a post request that uses fb's user
		 // id.
		 fb = (FriendCircleBean) getIntent().getSerializableExtra("fb"); 
		findView();
		fillData();
		requesData();
		
	}
	
	private void fillData(){
		postTitle.setText(fb.getNickname()+"的帖子");
	}

	private void findView() {
		lists = new ArrayList<FriendCircleBean>();
		postTitle = (TextView)this.findViewById(R.id.post_title);
		backBtn = (ImageButton) this.findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) this.findViewById(R.id.menu_title);
		
		imageView = (ImageView) this.findViewById(R.id.image);
		sexView = (ImageView) this.findViewById(R.id.sex);
		nameView = (TextView) this.findViewById(R.id.name);
		labView = (TextView) this.findViewById(R.id.mylab);
		sendBt = (Button) this.findViewById(R.id.post_btn);
		sendBt.setOnClickListener(this);
		// Avatar options: a default person image both while loading and when the URL is empty,
		// cached in memory and on disc, with a corner radius of 0.
		mOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
		.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		
		mainframelist = (PullToRefreshListView) this.findViewById(R.id.hispost);
		fcAdapter = new MyBbsAdapter(this, lists,"1");
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(fcAdapter);
		
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FriendCircleBean fb = (FriendCircleBean) parent.getItemAtPosition(position);
				 Intent intent = new Intent(CheckUserInfoActivity.this, CircleDetailsActivity.class);      
			        intent.putExtra("circleDetails", fb);      
			        startActivity(intent);
				
			}
		});
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mainframelist != null && mainframelist.hasPullFromTop()) {

					// A top pull asks for posts newer than newtime and marks the reply as a
					// replacement.
					isTop = true;
					requstRefreshData(newtime, "-1");
				} else {
					// 底部加载更多
					if (isMore) {
						isTop = false;
						requstRefreshData("-1", droptime);
					} else {
						// There is nothing more to load, so the pull indicator is closed at once
						// without sending a request.
						if (mainframelist != null) {
							mainframelist.onRefreshComplete();
						}
					}
				}
			}
		});
		// isMore is still false here, so pulling from the bottom stays off until the first page
		// reports more posts than the initial page size.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		
		// Fetches the first page with newtime "-1" and droptime "0"; isTop is still true, so the
		// reply replaces the list.
		requstRefreshData(newtime, droptime);
	}
	
	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.user_info_title));
		// The avatar URL is a fixed prefix joined directly to the poster's photo name.
		ImageLoader.getInstance().displayImage("http://community-photos.example/image" + fb.getPotname(), imageView, mOptions);
		nameView.setText(fb.getNickname());
		labView.setText(response.getLabel());
		// Any value other than "male", including null, shows the female icon.
		if("male".equals(response.getSex())){
			sexView.setBackgroundResource(R.drawable.circle_man);
		}else{
			sexView.setBackgroundResource(R.drawable.circle_woman);
		}
	}
	
	private void requesData() {
		UserInfoRequest request = new UserInfoRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setOtherid(fb.getUserid());
		request.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().userInfoDetail(cRHandler, request);
	}
	
	/**
	 * Answers the user-detail request; response is assigned before fillUi runs, since fillUi reads
	 * it.
	 */
	private Handler cRHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				response = (UserInfoDetailResponse) msg.obj;
				fillUi();
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CheckUserInfoActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.post_btn:
			// Sends a friend request of type "1" for the viewed user.
			req(fb.getUserid(),"1");
			break;
		}
	}
	
	private void req(String otherId,String type){
		AgreeJoinFriendRequest request = new AgreeJoinFriendRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setOtherid(otherId);
		request.setType(type);
		HttpConn.getIntance().processFriendReq(passRHandler, request);
	}
	private Handler passRHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// On success, returns RESULT_OK with flag "0" to the caller and closes this screen.
			case Constant.MSG_OK_1:
				Intent intent = new Intent();
				intent.putExtra("flag", "0");
				setResult(RESULT_OK, intent);
				finish();
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CheckUserInfoActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, CheckUserInfoActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private void sayHi() {
		Intent intent = new Intent(this, SayHiActivity.class);
		intent.putExtra("otherId", fb.getUserid());
		startActivityForResult(intent, 1001);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 matches the request code that sayHi uses, and only result code 1002 counts as a
		// sent greeting.
		if (requestCode == 1001 && resultCode == 1002) {
			ToastUtil.showToast(R.string.say_hi_sucess, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	private Handler postHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
				// Stops the pull indicator first, so it closes on every reply, errors included.
				if(mainframelist != null){
					mainframelist.onRefreshComplete();
				}
			switch (msg.what) {
			case Constant.MSG_OK_1:
				circleDResponse = (CircleDynamicResponse) msg.obj;
				if(isTop){
					// A null or empty page leaves the list and all cursors unchanged.
					if (circleDResponse != null && circleDResponse.getList().size() > 0) {
						String allnum = circleDResponse.getAllnum();
						allNum = Integer.parseInt(allnum);
						droptime = circleDResponse.getDroptime();
						// Parses the cursor and then appends the character 1 as text, so "20"
						// becomes "201"; a non-numeric droptime throws NumberFormatException here.
						droptime = Integer.parseInt(droptime)+"1";
						newtime = circleDResponse.getNewtime();
						lists.clear();
						lists.addAll(circleDResponse.getList());
						fcAdapter.notifyDataSetChanged();
						// More pages exist when the total is larger than the initial page size;
						// for example, allNum 25 with an initial size of 10 turns bottom loading
						// on.
						if (Constant.CIRCLE_DATA_INIT < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}else{
					if (circleDResponse != null && circleDResponse.getList().size() > 0) {
						droptime = circleDResponse.getDroptime();
						droptime = Integer.parseInt(droptime)+"1";
						lists.addAll(circleDResponse.getList());
						fcAdapter.notifyDataSetChanged();
						// Keeps loading until the accumulated list reaches allNum; for example, 20
						// of 25 keeps isMore true.
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CheckUserInfoActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private void requstRefreshData(String newTime , String updateTime){
		MyBbsListRequest cr = new MyBbsListRequest();
		// The commcode here comes from DataManager's getLe() object, unlike the other requests in
		// this activity, which use getCommcode directly.
		cr.setCommcode(DataManager.getIntance(CheckUserInfoActivity.this).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setUpdatetime(updateTime);
		cr.setNumber(Constant.CIRCLE_MORE_DATA);
		// Both phone and userid carry the viewed user's id, so the server returns that user's
		// posts.
		cr.setPhone(fb.getUserid());
		 cr.setUserid(fb.getUserid());
		HttpConn.getIntance().myBbsDynamic(postHandler, cr);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on Back and still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
