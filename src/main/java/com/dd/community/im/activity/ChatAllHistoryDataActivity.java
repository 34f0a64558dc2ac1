/*
 * Shows a paged list of one category of notifications, chosen by the "type" intent extra, and
 * opens a matching detail screen when a row is tapped. setMyContentView reads the type and wires
 * the views, then, when the network check passes, shows a loading dialog and calls getData with
 * both cursors at "-1". HttpConn delivers the reply to mHandler. On the first reply the handler
 * replaces the list; on later replies it appends, and each time it stores the returned newtime and
 * updatetime as the cursors for the next request. onScroll flags when the last row is visible;
 * when scrolling then stops, onScrollStateChanged asks for the next page while fewer rows than
 * allnum are held, and isLoadingMore blocks another request until the handler has run.
 */
package com.dd.community.im.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ChatAllHistoryDataAdapter;
import com.dd.community.business.base.circle.BarterActivity;
import com.dd.community.business.base.circle.CircleDetailsActivity;
import com.dd.community.business.base.community.CommunityCenterDetailActivity;
import com.dd.community.business.base.expressbox.ExpressboxMainActivity;
import com.dd.community.business.base.findfriend.FindFriendDetailActivity;
import com.dd.community.business.base.neighbors.NeighborsMassageDetailed;
import com.dd.community.business.base.neighbors.NeighborsMyMassageDetailed;
import com.dd.community.business.base.news.DetailsActivity;
import com.dd.community.mode.ChatAllHistoryDataBean;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.mode.PropertyBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ChatAllHistoryDataRequest;
import com.dd.community.web.response.ChatAllHistoryDataResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.circle.ComplainServiceActivity;
import com.ralterix.dd.community.mycenter.OrderDetailsActivity;

import java.util.ArrayList;

public class ChatAllHistoryDataActivity extends BaseViewActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {
	private TextView mTitle;// 标题
	private ImageView mFriends;
	private ListView mainframelist;
	/**
	 * The same list object is handed to the adapter in findUI, so the handler fills it in place
	 * and notifies the adapter; item clicks index it by position.
	 */
	private ArrayList<ChatAllHistoryDataBean> dbBeans;// 所有 适配器数据
	private ChatAllHistoryDataAdapter mAdapter;// 适配器

	/**
	 * Sent with every request and compared in uiAction and in the item click listener; if the
	 * extra is absent, no branch matches, so the title is left as the layout sets it and rows open
	 * nothing.
	 */
	private String mType;
	/**
	 * Stays true until a scroll-triggered page request; the handler replaces the list while it is
	 * true and appends once it is false.
	 */
	private boolean isfrist = true;
	/**
	 * Paging cursors sent with each request: "-1" for the first request, then whatever the latest
	 * successful reply returned.
	 */
	private String updatetime = "-1";
	private String newtime = "-1";
	String mPhone;
	/**
	 * Set by onScroll when the last row is on screen, and cleared by onScrollStateChanged once it
	 * has acted on it.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isFirst = true;
	/**
	 * Set just before a page request and cleared by the handler on any message, so only one page
	 * request is in flight at a time.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Total row count, read only from the first reply, that decides whether another page is
	 * requested.
	 */
	private int allnum;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.chatallhistorydata);

		// Read before uiAction because uiAction uses mType to choose the title and the click
		// behaviour.
		mType = this.getIntent().getStringExtra("type");
		findUI();
		uiAction();
		// When offline, no request is made and the list stays empty; the loading dialog is shown
		// only on the online path, where the handler later dismisses it.
		if (!CommunityUtil.checkNetwork(ChatAllHistoryDataActivity.this)) {
			CommunityUtil.setNetworkMethod(ChatAllHistoryDataActivity.this);
		} else {
			onLoading("");
			getData(newtime, updatetime);
		}
	}

	/**
	 * Builds the request from the stored phone, mType, the two cursors and the count
	 * Constant.MORE_DATA; the reply arrives asynchronously on mHandler.
	 */
	private void getData(String newtime1, String updatetime2) {
		ChatAllHistoryDataRequest cr = new ChatAllHistoryDataRequest();
		cr.setPhone(DataManager.getIntance(this).getPhone());
		cr.setType(mType);
		cr.setNewtime(newtime1);
		cr.setUpdatetime(updatetime2);
		cr.setNumber(Constant.MORE_DATA);
		HttpConn.getIntance().ChatAllHistoryData(mHandler, cr);
	}

	private void findUI() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mFriends = (ImageView) findViewById(R.id.menu_next1);
		mFriends.setImageResource(R.drawable.add_goods_new);
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		// Must run before uiAction, which attaches this adapter to the ListView.
		dbBeans = new ArrayList<ChatAllHistoryDataBean>();
		mAdapter = new ChatAllHistoryDataAdapter(this, dbBeans);
		mPhone = DataManager.getIntance(this).getPhone();
	}

	private void uiAction() {
		if ("news".equals(mType)) {
			mTitle.setText("公告通知");
			mFriends.setVisibility(View.GONE);
		} else if ("activity".equals(mType)) {
			mTitle.setText("活动通知");
			mFriends.setVisibility(View.GONE);
		} else if ("ambitus".equals(mType)) {
			// 周边
			mTitle.setText("周边通知");
			mFriends.setVisibility(View.GONE);
		} else if ("express".equals(mType)) {
			// 快递
			mTitle.setText("快递通知");
			mFriends.setVisibility(View.GONE);
		} else if ("shop".equals(mType)) {
			mTitle.setText("购物通知");
			mFriends.setVisibility(View.GONE);
		} else if ("circle".equals(mType)) {
			mTitle.setText("圈子通知");
			mFriends.setVisibility(View.GONE);
		} else if ("sys".equals(mType)) {
			mTitle.setText("系统消息");
			mFriends.setVisibility(View.GONE);
		} else if ("talk".equals(mType)) {
			// Only the "talk" type shows the header icon and gives it a click listener; onClick
			// opens FindFriendDetailActivity for it.
			mTitle.setText("对话");
			mFriends.setVisibility(View.VISIBLE);
			mFriends.setOnClickListener(this);
		}
		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight onto dbBeans because this list view has no header rows.
				if ("news".equals(mType)) {
					String uid = dbBeans.get(position).getOrid();
					String detailTitle = getResources().getString(R.string.property_inform);
					PropertyBean pb = new PropertyBean();
					pb.setUid(uid);
					Intent intent = new Intent(ChatAllHistoryDataActivity.this, DetailsActivity.class);// 社区 公共通知 详情
					intent.putExtra("pb", pb);
					intent.putExtra("type", "news");
					intent.putExtra("detailTitle", detailTitle);
					startActivity(intent);
				} else if ("activity".equals(mType)) {
					String uid = dbBeans.get(position).getOrid();
					Intent intentCommunityCD = new Intent(ChatAllHistoryDataActivity.this,
							CommunityCenterDetailActivity.class);// 社区活动 详情
					intentCommunityCD.putExtra("uid", uid);
					intentCommunityCD.putExtra("type", "activity");
					startActivity(intentCommunityCD);
				} else if ("ambitus".equals(mType)) {
					// 周边
					mTitle.setText("周边通知");
					mFriends.setVisibility(View.GONE);
				} else if ("express".equals(mType)) {
					// 快递
					Intent intent = new Intent(ChatAllHistoryDataActivity.this, ExpressboxMainActivity.class);// 快递柜主类
					startActivity(intent);
				} else if ("shop".equals(mType)) {
					// ptype "1" opens order details with buyorseller "0" and "0" opens them with
					// "1"; "2" opens the points order screen with "0", and any other value opens
					// it with "1".
					if ("1".equals(dbBeans.get(position).getPtype())) {
						System.out.println("orid::" + dbBeans.get(position).getOrid());
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, OrderDetailsActivity.class);// 订单详情
						intent.putExtra("orid", dbBeans.get(position).getOrid());
						intent.putExtra("buyorseller", "0");
						startActivity(intent);
					} else if ("0".equals(dbBeans.get(position).getPtype())) {
						System.out.println("orid::" + dbBeans.get(position).getOrid());
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, OrderDetailsActivity.class);// 订单详情
						intent.putExtra("buyorseller", "1");
						intent.putExtra("orid", dbBeans.get(position).getOrid());
						startActivity(intent);
					} else if ("2".equals(dbBeans.get(position).getPtype())) {
						// 购物积分
						System.out.println("orid::" + dbBeans.get(position).getOrid());
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, OrderPointDetailsActivity.class);// 订单详情
						intent.putExtra("buyorseller", "0");
						intent.putExtra("orid", dbBeans.get(position).getOrid());
						startActivity(intent);
					} else {
						System.out.println("orid::" + dbBeans.get(position).getOrid());
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, OrderPointDetailsActivity.class);// 订单详情
						intent.putExtra("buyorseller", "1");
						intent.putExtra("orid", dbBeans.get(position).getOrid());
						startActivity(intent);
					}
				} else if ("circle".equals(mType)) {
					String ptype = dbBeans.get(position).getPtype();
					String otherid = dbBeans.get(position).getOtherid();
					// 01 邻里 02 投诉 03 二手 其他:普通帖子
					System.out.println("ptype===" + ptype);
					if ("01".equals(ptype)) {
						Log.i("ddddddd", ptype);
						NeighborsMassageBean e = new NeighborsMassageBean();
						e.setUid(dbBeans.get(position).getOrid());
						// A post whose otherid equals the logged-in phone is opened in the
						// own-message screen; any other post opens the general detail screen.
						if (otherid.equals(mPhone)) {
							Intent intent = new Intent(ChatAllHistoryDataActivity.this,
									NeighborsMyMassageDetailed.class);
							intent.putExtra("NeighborsMyMassageDetailed", e);
							startActivityForResult(intent, 9001);
						} else {
							Intent intent = new Intent(ChatAllHistoryDataActivity.this, NeighborsMassageDetailed.class);
							intent.putExtra("NeighborsMassageDetailed", e);
							startActivityForResult(intent, 9002);
						}

					} else if ("02".equals(ptype)) {
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, ComplainServiceActivity.class);
						intent.putExtra("otherId", dbBeans.get(position).getOrid());
						startActivityForResult(intent, 8002);

					} else if ("03".equals(ptype)) {
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, BarterActivity.class);
						intent.putExtra("mUid", dbBeans.get(position).getOrid());
						// The same ownership test as for "01" posts decides CircleType: "1" for
						// the user's own item and "0" otherwise.
						if (otherid.equals(mPhone)) {
							intent.putExtra("CircleType", "1");// 我的
						} else {
							intent.putExtra("CircleType", "0");
						}
						startActivityForResult(intent, 8008);// 二手
					} else {
						System.out.println(" 普通帖子 ");
						Log.i("eeeee", ptype);
						Log.i("mUid", dbBeans.get(position).getOrid());
						Intent intent = new Intent(ChatAllHistoryDataActivity.this, CircleDetailsActivity.class);// 圈子
						intent.putExtra("mUid", dbBeans.get(position).getOrid());
						startActivityForResult(intent, 8001);
					}
				}
			}
		});
		mainframelist.setDividerHeight(0);
		mainframelist.setAdapter(mAdapter);
		mainframelist.setOnScrollListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next1:
			it = new Intent(this, FindFriendDetailActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 判断滚动到底部
			if (isScrolling && isPagination && !isLoadingMore) {
				isScrolling = false;
				isPagination = false;
				// For example, with allnum 25 and 10 rows held, a page is requested; with 25 rows
				// held, the end-of-data toast is shown instead.
				if (allnum > dbBeans.size()) {
					// Switching to append mode here makes the handler add the next page after the
					// existing rows.
					isfrist = false;
					isLoadingMore = true;
					getData(newtime, updatetime);
				} else {
					ToastUtil.showToast(getResources().getString(R.string.page_loading_toast),
							ChatAllHistoryDataActivity.this);
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			isScrolling = true;// 正在滚动
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			isScrolling = true;
			break;
		default:
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, with row 5 first, 5 rows visible and 10 in total, 5 + 5 == 10, so the end
		// has been reached; an empty list gives 0 + 0 == 0, which also counts.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, success or error, so the dialog closes and paging is
			// unblocked even when a request fails.
			dismissDialog();
			isLoadingMore = false;
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ChatAllHistoryDataResponse cr = (ChatAllHistoryDataResponse) msg.obj;
				isFirst = false;
				if (isfrist) {
					updatetime = cr.getUpdatetime();
					newtime = cr.getNewtime();
					// allnum is parsed only on the first reply; Integer.parseInt throws
					// NumberFormatException if the value is not an integer string.
					allnum = Integer.parseInt(cr.getAllnum());
					dbBeans.clear();
					dbBeans.addAll(cr.getList());
					mAdapter.notifyDataSetChanged();
				} else {

					// In append mode allnum keeps its first-reply value, and only the cursors move
					// forward.
					updatetime = cr.getUpdatetime();
					newtime = cr.getNewtime();
					dbBeans.addAll(cr.getList());
					mAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// On error, the cursors and isfrist are left unchanged, so the next scroll to the
				// bottom requests the same page again.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ChatAllHistoryDataActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

}
