/*
 * Shows a pull-to-refresh list of another user's circle posts, where the user is identified by the
 * "otherId" intent extra. setMyContentView loads the layout and reads that id, then findView wires
 * the views, binds an adapter to the shared lists collection and starts the first load.
 * requstRefreshData sends a request through HttpConn. crHandler receives the reply, replaces the
 * list on a top pull or appends to it on a bottom pull, and updates the newtime/droptime cursors
 * and isMore. isMore decides whether pulling from the bottom is enabled. Tapping a row opens
 * CircleDetailsActivity with that post's bean.
 */
package com.dd.community.business.base.userinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyBbsAdapter;
import com.dd.community.adapter.ShopHistoryAdapter;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyBbsListRequest;
import com.dd.community.web.response.CircleDynamicResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class OtherPostsActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	
	private PullToRefreshListView mainframelist;
	private MyBbsAdapter fcAdapter;
	
	ShopHistoryAdapter hAdapter;
	CircleDynamicResponse circleDResponse;
	/**
	 * Set from the reply's total count and gates bottom pulls; it stays false until the first
	 * reply arrives.
	 */
	private boolean isMore = false;//是否有更多
	/**
	 * Sent as the newtime argument on top pulls and replaced by each successful top reply.
	 */
	private String newtime="-1";//刷新后的最新时间戳
	/**
	 * Paging cursor sent on bottom pulls and rewritten after every non-empty reply.
	 */
	private String droptime="0";//刷新前的最小时间戳
	
	/**
	 * Set before each request so crHandler knows whether to replace or append.
	 */
	private boolean isTop=true;//判断是拉顶刷新还是拉底刷新，true为顶部拉动刷新，false为底部拉动刷新
	/**
	 * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
	 * called.
	 */
	private ArrayList<FriendCircleBean> lists=null;
	private String otherId;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.circle_other_bbs_view);
		// The extra must be present, and the value is later sent as both phone and userid.
		otherId=getIntent().getStringExtra("otherId").toString();
		findView();
	}

	private void findView()
	{
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		titleTxt.setText(R.string.he_posts);
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		lists = new ArrayList<FriendCircleBean>();
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		
		fcAdapter=new MyBbsAdapter(this, lists,"1");
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(fcAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				FriendCircleBean fb=(FriendCircleBean) adapterView.getItemAtPosition(position);
				Intent intent=new Intent(OtherPostsActivity.this, CircleDetailsActivity.class);
				intent.putExtra("circleDetails", fb);
				startActivity(intent);
			}
			
		});
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){
			@Override
			public void onRefresh() {

				// When a bottom pull happens with no more data, the refresh is only completed so
				// the spinner does not stay visible.
				if(mainframelist!=null&&mainframelist.hasPullFromTop())
				{
					isTop = true;
					requstRefreshData(newtime,"-1");
				}else{
					if(isMore){
						isTop = false;
						requstRefreshData("-1", droptime);
					}else{
						if(mainframelist!=null)
						mainframelist.onRefreshComplete();
					}
				}
				
			}
			
		});
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		// The first load sends "-1" and "0" with isTop true, so its reply replaces the empty list.
		requstRefreshData(newtime,droptime);
	}
	
	/**
	 * 请求刷新数据
	 * @param newTime
	 * @param updateTime
	 */
	private void requstRefreshData(String newTime,String updateTime) {
		MyBbsListRequest cr = new MyBbsListRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setUpdatetime(updateTime);
		// The page size comes from a shared constant.
		cr.setNumber(Constant.CIRCLE_MORE_DATA);
		cr.setPhone(otherId);
		cr.setUserid(otherId);
		// The result arrives later on crHandler as MSG_OK_1 carrying a CircleDynamicResponse, or
		// as MSG_OTHER_ERROR carrying a message string.
		HttpConn.getIntance().myBbsDynamic(crHandler, cr);
		
	}

	private Handler cRHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch(msg.what){
			case Constant.MSG_OTHER_ERROR:
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, OtherPostsActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		
		}
		
	};
	/**
	 * Total count from the last non-empty top refresh, compared with lists.size() after each
	 * append.
	 */
	private int allNum;
	private Handler crHandler=new Handler(){

		

		@Override
		public void handleMessage(Message msg) {
			// The refresh indicator is stopped first, whatever the outcome.
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			switch(msg.what){
			case Constant.MSG_OK_1:
				circleDResponse=(CircleDynamicResponse) msg.obj;
				if(isTop){
					// An empty or null reply leaves the list, cursors and isMore unchanged.
					if(null!=circleDResponse&&circleDResponse.getList().size()>0){
						String allnum=circleDResponse.getAllnum();
						// allnum must be a numeric string, or parseInt throws.
						allNum=Integer.parseInt(allnum);
						droptime=circleDResponse.getDroptime();
						// This parses droptime and appends the character "1", so "120" becomes
						// "1201".
						droptime=Integer.parseInt(droptime)+"1";
						newtime=circleDResponse.getNewtime();
						lists.clear();
						lists.addAll(circleDResponse.getList());
						fcAdapter.notifyDataSetChanged();
							// Example: a total of 25 with CIRCLE_DATA_INIT at 10 sets isMore to
							// true.
							if(Constant.CIRCLE_DATA_INIT<allNum){
								isMore=true;

							}else{
								isMore=false;
							}
							mainframelist.setPullFromBottom(isMore);
					}
				}else{
					if(null!=circleDResponse&&circleDResponse.getList().size()>0){
						droptime=circleDResponse.getDroptime();
						droptime=Integer.parseInt(droptime)+"1";
						lists.addAll(circleDResponse.getList());
						fcAdapter.notifyDataSetChanged();
						// Example: allNum 25 with 20 loaded keeps isMore true, while 25 loaded
						// turns bottom pulls off.
						if(lists.size()<allNum){
							isMore=true;

						}else{
							isMore=false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// The error message is shown as a toast, and the list is left as it was.
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, OtherPostsActivity.this);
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
		case R.id.menu_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
