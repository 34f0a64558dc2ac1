/*
 * Shows a pull-to-refresh list of area items for one selected category at a time, with a two-level
 * category picker in a popup. An areatype reply fills the parent, child and sort lists, and
 * picking a child category sets pid and uid and the cache key puid formed from them. Each
 * category's items, time cursors, total count and "more" flag are kept in maps keyed by puid, so
 * switching back to a category restores its list without a request. httpconn sends arealist
 * requests and routes each reply to infoHandler, which uses the shared isTop flag to decide
 * whether the reply replaces the list or is appended to it.
 */
package com.dd.community.business.base.circum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CircumCommodityChildAdapter;
import com.dd.community.adapter.CircumCommodityTypesAdapter;
import com.dd.community.adapter.CircumMainAdapter;
import com.dd.community.adapter.CircumSortAdapter;
import com.dd.community.mode.CircumBean;
import com.dd.community.mode.CommodityChildTypesBean;
import com.dd.community.mode.CommoditySortBean;
import com.dd.community.mode.CommodityTypesBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ArealistRequest;
import com.dd.community.web.request.AreatypeRequest;
import com.dd.community.web.response.ArealistResponse;
import com.dd.community.web.response.AreatypeResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class CircumMainActivity extends BaseViewActivity implements
		View.OnClickListener{

	/**
	 * mCPopupWindow holds the parent and child category lists; mSPopupWindow holds the sort list.
	 */
	private PopupWindow mCPopupWindow;
	private PopupWindow mSPopupWindow;

	private TextView mCommodity;

	private PullToRefreshListView mainframelist;

	/**
	 * Starts at 0 to match sotrhandler, which fills the child list from the first parent category.
	 */
	private int selectParentItem = 0;

	/**
	 * Vertical offset subtracted when the category popup drops below mCommodity.
	 */
	private int arrowHeight;

	private CircumCommodityTypesAdapter commodityTypesAdapter;
	private CircumCommodityChildAdapter commodityChildAdapter;

	private CircumMainAdapter mAdapter;

	private CircumSortAdapter sortAdapter;

	/**
	 * cbs backs mAdapter and is only cleared and refilled in place, so the adapter keeps seeing
	 * the same list object.
	 */
	private ArrayList<CircumBean> cbs;
	private ArrayList<CommodityTypesBean> ctbs;
	private ArrayList<CommodityChildTypesBean> cctb;
	private ArrayList<CommoditySortBean> sorts;
	/**
	 * These five maps are keyed by puid and hold each category's paging state and loaded items.
	 */
	private HashMap<String,Boolean> isMoreMap;
	private HashMap<String,String> newTimeMap;
	private HashMap<String,String> updateTimeMap;
	private HashMap<String,Integer> allNumMap;
	private HashMap<String,ArrayList<CircumBean>> ciHashMap;
	/**
	 * Total item count reported by the server for the current category; appended pages are
	 * compared against it.
	 */
	private int allNum;

	/**
	 * When true, the list allows pulling from the bottom to load the next page.
	 */
	private boolean isMore = false;

	/**
	 * Paging cursors copied from replies; the value "-1" is sent when no cursor is known.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";

	/**
	 * Read by infoHandler when a reply arrives: true means replace the list, false means append to
	 * it.
	 */
	private boolean isTop = true;
	
	private String pid = "-1";
	private String uid = "-1";
	private String puid = "-1";

	View view;

	/**
	 * initData must run before initView, because initView attaches the adapters and lists that
	 * initData creates.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.circum_circummain_view);
		((TextView) findViewById(R.id.menu_title))
				.setText(R.string.community_circum);

		findViewById(R.id.menu_back).setOnClickListener(this);
		initData();
		initView();
	}

	private void initData() {
		isMoreMap = new HashMap<String,Boolean>();
		newTimeMap = new HashMap<String,String>();
		updateTimeMap = new HashMap<String,String>();
		allNumMap = new HashMap<String,Integer>();
		ciHashMap = new HashMap<String,ArrayList<CircumBean>>();
		cbs = new ArrayList<CircumBean>();
		mAdapter = new CircumMainAdapter(this, cbs);
		sorts = new ArrayList<CommoditySortBean>();
		ctbs = new ArrayList<CommodityTypesBean>();
		cctb = new ArrayList<CommodityChildTypesBean>();
		sortAdapter = new CircumSortAdapter(this, sorts);
		commodityTypesAdapter = new CircumCommodityTypesAdapter(this, ctbs,selectParentItem);
		commodityChildAdapter = new CircumCommodityChildAdapter(this, cctb,selectParentItem);
	}

	private void initView() {
		view = LayoutInflater.from(this).inflate(R.layout.circum_circummain_view, null);

		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		// A cache color hint of 0 is transparent, so the list background shows through while
		// scrolling.
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		mainframelist.setPullFromBottom(isMore);
		mCommodity = (TextView) findViewById(R.id.comtype_txt);
		mCommodity.setOnClickListener(this);

		getCPopupWindow();
		getSPopupWindow();

		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// A top pull sends newtime with updatetime "-1"; a bottom pull sends updatetime
				// with newtime "-1".
				if (mainframelist != null && mainframelist.hasPullFromTop()) {

					isTop = true;
					httpconn(newtime, "-1",pid,uid);

				} else if (isMore) {

					isTop = false;
					httpconn("-1", updatetime,pid,uid);

				} else {
					// With nothing more to load, the refresh indicator is closed at once instead
					// of waiting for a reply.
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
					}
				}

			}
		});
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CircumBean cb = cbs.get(position);
				Intent intent = new Intent(CircumMainActivity.this,
						CircumDetailActivity.class);
				intent.putExtra("cb", cb);
				intent.putExtra("type", "area");
				startActivity(intent);

			}
		});

		// Shows the refresh indicator before the first list request is sent.
		mainframelist.setRefreshing();

		AreatypeRequest ar = new AreatypeRequest();
		ar.setCommcode(DataManager.getIntance(this).getCommcode());
		ar.setPhone(DataManager.getIntance(this).getPhone());

		// The category request and the first list request are sent together; the category reply
		// goes to sotrhandler.
		HttpConn.getIntance().areatype(sotrhandler, ar);

		// On first load, the cursors and ids all still hold their initial "-1".
		httpconn(newtime, updatetime,pid,uid);

	}
	private void httpconn(String newtime, String updatetime ,String pid,String uid){
		ArealistRequest arRequest = new ArealistRequest();
		arRequest.setCommcode(DataManager.getIntance(this).getCommcode());
		arRequest.setPhone(DataManager.getIntance(this).getPhone());
		arRequest.setNewtime(newtime);
		arRequest.setUpdatetime(updatetime);
		arRequest.setPid(pid);
		arRequest.setUid(uid);
		arRequest.setNumber(Constant.MORE_DATA);
		// A reply for a category that is no longer selected only stops the refresh.
		final String sentPuid = puid;
		HttpConn.getIntance().arealist(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (sentPuid.equals(puid)) {
					infoHandler.handleMessage(msg);
				} else if (mainframelist != null) {
					mainframelist.onRefreshComplete();
				}
			}
		}, arRequest);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.comtype_txt:
			// The picker opens only after sotrhandler has loaded at least one parent category.
			if (mCPopupWindow != null && ctbs.size() > 0) {
				mCPopupWindow.showAsDropDown(mCommodity, 0, -arrowHeight);
			}
			break;
		default:
			break;
		}
	}

	public void getCPopupWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.circum_circummain_commodity_pop, null);
		ListView mComList = (ListView) view.findViewById(R.id.com_list);
		ListView mDityList = (ListView) view.findViewById(R.id.dity_list);
		mComList.setAdapter(commodityTypesAdapter);
		mDityList.setAdapter(commodityChildAdapter);
		mComList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Choosing a parent only swaps the child list and resets its highlight to the
				// first row; pid, uid and the item list change only when a child is clicked.
				selectParentItem = position;
				commodityTypesAdapter.setSelectItem(position);
				commodityChildAdapter.setSelectItem(0);
				commodityChildAdapter.notifyDataSetInvalidated();
				commodityTypesAdapter.notifyDataSetInvalidated();

				cctb.clear();
				cctb.addAll(ctbs.get(position).getList());

				commodityChildAdapter.setParentItem(position);
				commodityChildAdapter.notifyDataSetChanged();
			}
		});
		mDityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				commodityChildAdapter.setSelectItem(position);
				commodityChildAdapter.notifyDataSetInvalidated();
				
				pid = cctb.get(position).getPid();
				uid = cctb.get(position).getUid();
				// puid is the plain string concatenation, for example pid "5" and uid "7" give
				// "57".
				puid = pid + uid;
				
				// Each cached value falls back to its initial value when this category has no
				// stored entry.
				if(newTimeMap.get(puid) != null){
					newtime = newTimeMap.get(puid);
				} else{
					newtime ="-1";
				}
				
				if(updateTimeMap.get(puid) != null){
					updatetime = updateTimeMap.get(puid);
				} else{
					updatetime ="-1";
				}
				
				if(allNumMap.get(puid) != null){
					allNum = allNumMap.get(puid);
				} else{
					allNum = 0;
				}
				
				if(isMoreMap.get(puid) != null){
					isMore = isMoreMap.get(puid);
				} else{
					isMore = false;
				}
				
				// The bottom pull follows the restored flag, so a category that was fully loaded
				// cannot page further.
				mainframelist.setPullFromBottom(isMore);
				
				// A cached category is shown from memory with no request; cbs receives the cached
				// elements rather than the cached list object.
				if(ciHashMap.get(puid) != null){
					cbs.clear();
					cbs.addAll(ciHashMap.get(puid));
					mAdapter.notifyDataSetChanged();
				} else{
					
					// An uncached category starts empty and is fetched with the cursors that were
					// just reset.
					cbs.clear();
					mAdapter.notifyDataSetChanged();
					
					mainframelist.setRefreshing();
					
					// first load of this category must be handled as a top refresh
					isTop = true;
					httpconn(newtime, updatetime,pid,uid);
				}



				if (mCPopupWindow != null && mCPopupWindow.isShowing()) {
					mCPopupWindow.dismiss();
				}
			}
		});
		// Both popups are full width and two thirds of mDisplayHeight tall; the empty bitmap
		// background lets an outside touch dismiss them.
		mCPopupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,mDisplayHeight * 2 / 3);
		mCPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		mCPopupWindow.setFocusable(true);
		mCPopupWindow.setOutsideTouchable(true);
	}

	public void getSPopupWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.circum_circummain_sort_pop,null);
		ListView mSort = (ListView) view.findViewById(R.id.sort_list);
		mSort.setAdapter(sortAdapter);
		mSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Picking a sort only moves the highlight and closes the popup; no request is
				// sent.
				sortAdapter.setSelectItem(position);
				sortAdapter.notifyDataSetInvalidated();

				if (mSPopupWindow != null && mSPopupWindow.isShowing()) {
					mSPopupWindow.dismiss();
				}
			}
		});
		mSPopupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				mDisplayHeight * 2 / 3);
		mSPopupWindow.setBackgroundDrawable(new BitmapDrawable(
				getResources(), (Bitmap) null));
		mSPopupWindow.setFocusable(true);
		mSPopupWindow.setOutsideTouchable(true);
	}

	private Handler sotrhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case Constant.MSG_OK_1:
				AreatypeResponse ar = (AreatypeResponse) msg.obj;
				// An empty type list leaves every picker list unchanged, so the category popup
				// stays closed.
				if (ar.getType().size() > 0) {

					ctbs.clear();
					ctbs.addAll(ar.getType());

					sorts.clear();
					sorts.addAll(ar.getSort());

					cctb.clear();
					// The child list starts with the first parent's children, matching
					// selectParentItem 0.
					cctb.addAll(ctbs.get(0).getList());

					commodityTypesAdapter.notifyDataSetChanged();
					commodityChildAdapter.notifyDataSetChanged();

					sortAdapter.notifyDataSetChanged();
				}

				break;

			// 错误信息
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircumMainActivity.this);

				break;

			}
			super.handleMessage(msg);
		};
	};
	
	private Handler infoHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// 进度框取消
			if (mainframelist != null) {

				// The refresh indicator is closed for every reply, success or error.
				mainframelist.onRefreshComplete();

			}

			switch (msg.what) {

			// 请求成功
			case Constant.MSG_OK_1:

				ArealistResponse response = (ArealistResponse) msg.obj;
				if (isTop) {

					ArrayList<CircumBean> circumBeans = response.getList();

					// An empty page leaves the list, cursors and caches as they were.
					if (circumBeans != null && circumBeans.size() > 0) {

						String allnum = response.getAllnum();
						allNum = Integer.parseInt(allnum);
						updatetime = response.getUpdatetime();
						newtime = response.getNewtime();
						
						cbs.clear();
						cbs.addAll(circumBeans);

						mAdapter.notifyDataSetChanged();

						// isMore is true only when the total exceeds Constant.DATA_INT; for
						// example, with a total of 25 and a smaller DATA_INT, a bottom pull is
						// allowed.
						if (Constant.DATA_INT < allNum) {

							isMore = true;
						} else {
							isMore = false;
						}
						
						isMoreMap.put(puid, isMore);
						newTimeMap.put(puid, newtime);
						updateTimeMap.put(puid, updatetime);
						allNumMap.put(puid, allNum);
						// The cache stores the reply's own list object, so later appends for this
						// category go into it.
						ciHashMap.put(puid, circumBeans);
						
						mainframelist.setPullFromBottom(isMore);
					}

				} else {

					ArrayList<CircumBean> circumBeans = response.getList();

					if (circumBeans != null && circumBeans.size() > 0) {
						
						// Only updatetime moves on an append; newtime keeps the value from the
						// last top refresh.
						updatetime = response.getUpdatetime();
						cbs.addAll(response.getList());

						mAdapter.notifyDataSetChanged();

						// Example: a total of 25 with 20 items now shown keeps isMore true; once
						// 25 are shown it becomes false.
						if (cbs.size() < allNum) {

							isMore = true;

						} else {

							isMore = false;

						}
						
						isMoreMap.put(puid, isMore);
						updateTimeMap.put(puid, updatetime);
						
						// The entry is expected here because a bottom pull needs isMore true, and
						// a top reply stores this category's list together with that flag.
						ciHashMap.get(puid).addAll(circumBeans);;
						
						mainframelist.setPullFromBottom(isMore);
					
					}
				}


				break;

			// 错误信息
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CircumMainActivity.this);

				break;

			}
			super.handleMessage(msg);
		}

	};
	

}
