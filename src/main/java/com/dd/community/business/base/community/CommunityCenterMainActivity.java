/*
 * Shows a pull-to-refresh list of community activities loaded from the server page by page.
 * Pulling from the top reloads the newest page, and pulling from the bottom appends older items.
 * setMyContentView wires the views, binds the adapter to the shared lists, registers a close
 * broadcast and sends the first request. crHandler receives each reply and either replaces or
 * appends to lists, depending on isTop, which the refresh listener sets before it asks for data.
 * newtime and updatetime are cursors copied from each reply and sent back with the next request,
 * while allNum and isMore decide whether bottom pulls are allowed.
 */
package com.dd.community.business.base.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CommunityCenterAdapter;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommunityActivityRequest;
import com.dd.community.web.response.CommunityActivityCenterResponse;
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Description:社区活动
 * 
 * 
 */

public class CommunityCenterMainActivity extends BaseViewActivity implements
		View.OnClickListener {
	View view;

	private TextView titleTxt = null;
	private PullToRefreshListView communityCMListview = null;
	private CommunityCenterAdapter communityCAdapter = null;
	private ImageView menuNext;
	/**
	 * True only while the server reports more items than are loaded; it gates bottom pulls and is
	 * recomputed after every non-empty reply.
	 */
	private boolean isMore = false;
	/**
	 * Paging cursors, where "-1" means no cursor yet, so the first request sends both as "-1".
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	/**
	 * Total count parsed from the allnum of the last top refresh; after each append it is compared
	 * with lists.size() to decide whether more pages exist.
	 */
	private int allNum;
	/**
	 * Set just before each request and read when the reply arrives: true replaces the list and
	 * false appends to it. It starts true so the first reply replaces the empty list.
	 */
	private boolean isTop = true;
	private boolean isFirst = true;
	/**
	 * Backing list shared with the adapter; crHandler changes it and then calls
	 * notifyDataSetChanged so the ListView stays in step.
	 */
	ArrayList<CommunityCenterEntity> lists = new ArrayList<CommunityCenterEntity>();

	@Override
	public void setMyContentView() {
		setContentView(R.layout.community_community_center_main_view);
		findView();
		fillUi();
		// Paired with unregisterReceiver in onDestroy.
		registerBoradcastReceiver();
		requstRefreshData(newtime, updatetime);
	}

	private void findView() {
		view = LayoutInflater.from(this).inflate(
				R.layout.community_community_center_main_view, null);
		findViewById(R.id.menu_back).setOnClickListener(this);
		menuNext = (ImageView) findViewById(R.id.menu_next1);
		menuNext.setImageResource(R.drawable.comment_tag);
		menuNext.setVisibility(view.VISIBLE);
		menuNext.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		communityCMListview = (PullToRefreshListView) findViewById(R.id.community_center_listview);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.community_center_title));
		communityCAdapter = new CommunityCenterAdapter(this, lists);
		ListView actualListView = communityCMListview.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(communityCAdapter);
		actualListView.setOnItemClickListener(new onclickItem());
		communityCMListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (communityCMListview != null
						&& communityCMListview.hasPullFromTop()) {
					isTop = true;
					requstRefreshData(newtime, "-1");
				} else {
					if (isMore) {
						isTop = false;
						requstRefreshData("-1", updatetime);
					} else {
						if (communityCMListview != null) {
							communityCMListview.onRefreshComplete();
						}
					}
				}
			}
		});
		// isMore is still false here, so bottom pulling stays off until a reply reports more
		// items.
		communityCMListview.setPullFromBottom(isMore);
		communityCMListview.setRefreshing();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next1:
			Intent intentHistory = new Intent(this, ApplyHistoryActivity.class);
			startActivity(intentHistory);
			break;
		default:
			break;
		}
	}


	private class onclickItem implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MobclickAgent.onEvent(CommunityCenterMainActivity.this,"CommunityActivityViewController", "onclick");
			Intent intentCommunityCD = new Intent(CommunityCenterMainActivity.this,CommunityCenterDetailActivity.class);
			// The entity comes from the adapter view; only its uid and the fixed type "activity"
			// go to the detail screen.
			CommunityCenterEntity cce = (CommunityCenterEntity)parent.getItemAtPosition(position);
			intentCommunityCD.putExtra("uid", cce.getUid());
			System.out.println(cce);
			intentCommunityCD.putExtra("type", "activity");
			startActivity(intentCommunityCD);
		}

	}

	/**
	 * Shows a loading dialog, fills a request with the community code and phone from DataManager,
	 * the two cursors and a fixed page size, and sends it; crHandler receives the result and
	 * closes the dialog.
	 */
	private void requstRefreshData(String newTime, String updateTime) {
		onLoading(getResources().getString(R.string.loading_data));
		CommunityActivityRequest cr = new CommunityActivityRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setUpdatetime(updateTime);
		cr.setNumber(Constant.MORE_DATA);// 每次固定请求30条
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().communityActivity(crHandler, cr);
	}

	private Handler crHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs before the outcome is checked, so success and error alike close the dialog,
			// stop the refresh indicator and give an empty list a placeholder view.
			dismissDialog();
			if (communityCMListview != null) {
				View view = LayoutInflater.from(CommunityCenterMainActivity.this).inflate(R.layout.emtry_view, null);
				communityCMListview.setEmptyView(view);
				communityCMListview.onRefreshComplete();
			}

			switch (msg.what) {
			case Constant.MSG_OK_1:
				CommunityActivityCenterResponse pr = (CommunityActivityCenterResponse) msg.obj;
				isFirst = false;
				if (pr != null && pr.getList().size() > 0) {
					// A single item gets no divider.
					if (pr.getList().size() == 1) {
						communityCMListview.setDividerDrawable(null);
					}
				}

				// Top refresh: replace the list, store both cursors and the total, then allow
				// bottom pulls only when the total exceeds Constant.DATA_INT. An empty reply
				// leaves the list and state untouched.
				if (isTop) {
					ArrayList<CommunityCenterEntity> commCenterEntities = pr
							.getList();
					if (commCenterEntities != null
							&& commCenterEntities.size() > 0) {
						String allnum = pr.getAllnum();
						allNum = Integer.parseInt(allnum);
						updatetime = pr.getUpdatetime();
						newtime = pr.getNewtime();
						lists.clear();
						lists.addAll(commCenterEntities);
						communityCAdapter.notifyDataSetChanged();
						if (Constant.DATA_INT < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						communityCMListview.setPullFromBottom(isMore);
					}
				} else {
					ArrayList<CommunityCenterEntity> commCenterEntities = pr
							.getList();
					if (commCenterEntities != null
							&& commCenterEntities.size() > 0) {
						updatetime = pr.getUpdatetime();
						lists.addAll(commCenterEntities);
						communityCAdapter.notifyDataSetChanged();
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						communityCMListview.setPullFromBottom(isMore);
					}
				}
				break;
			// The server's error text is shown as a toast; the list and cursors stay as they were.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityCenterMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/*** 用于监听关闭页面广播 ****/
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any sender of this action closes the screen.
			if (intent.getAction().equals("com.dd.community.finish_shopdetail")) {
				finish();
			}
		}
	};

	/*** 注册广播监听 ****/
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		registerReceiver(mBroadcastReceiver, myIntentFilter);

	};
	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
}
