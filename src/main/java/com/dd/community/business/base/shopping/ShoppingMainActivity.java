/*
 * Lists shop goods in a pull-to-refresh list and lets the user filter them by a two-level category
 * popup, sort them by a sort popup, and see the cart count on a badge. setMyContentView sets "-1"
 * paging values, initData builds the lists, adapters and caches, and initView wires the list and
 * sends the category request and the first goods request. Goods replies arrive on infoHandler,
 * which either replaces the list (isTop) or appends a page, and stores paging state per category
 * under the key puid. Picking a subcategory restores that cached state or fetches afresh, while
 * broadcast receivers refresh the badge or close the screen.
 */
package com.dd.community.business.base.shopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CircumCommodityChildAdapter;
import com.dd.community.adapter.CircumCommodityTypesAdapter;
import com.dd.community.adapter.ProductSortAdapter;
import com.dd.community.adapter.ShoppingMainAdapter;
import com.dd.community.custom.view.BadgeView;
import com.dd.community.mode.CommodityChildTypesBean;
import com.dd.community.mode.CommodityTypesBean;
import com.dd.community.mode.CommodityorderSortBean;
import com.dd.community.mode.ShopBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ShoplistRequest;
import com.dd.community.web.request.ShoptypeRequest;
import com.dd.community.web.response.AreatypeResponse;
import com.dd.community.web.response.ShoplistResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingMainActivity extends BaseViewActivity implements
		View.OnClickListener {
	private TextView mSort, mCommodity, shopCard;
	private RelativeLayout mRLayout;
	private PopupWindow mCPopupWindow, mSPopupWindow;

	private CircumCommodityTypesAdapter commodityTypesAdapter;
	private CircumCommodityChildAdapter commodityChildAdapter;

	private ArrayList<CommodityTypesBean> ctbs;
	private ArrayList<CommodityChildTypesBean> cctb;
	private ArrayList<CommodityorderSortBean> orderSorts;

	private ProductSortAdapter sortAdapter;
	private int selectParentItem = 0;
	private ImageButton menuNext;

	private PullToRefreshListView mainframelist;
	/**
	 * True when the server reported more goods than are loaded; it is always mirrored into
	 * setPullFromBottom, so a bottom pull is only possible while it is true.
	 */
	private boolean isMore = false;
	private int arrowHeight;

	/**
	 * Paging cursors sent with each goods request, where "-1" means no cursor; updatetime is the
	 * last reply's droptime plus one and is sent as the request's droptime.
	 */
	private String type,newtime,updatetime;
	/**
	 * pid and uid identify the selected subcategory; puid is their plain concatenation, for
	 * example "3" and "12" give "312", and keys every cache map below.
	 */
	private String pid,uid,puid;
	private ShoppingMainAdapter mAdapter;
	private ArrayList<ShopBean> sb;
	/**
	 * Decides how the next goods reply is applied: true replaces the list and caches, false
	 * appends a page.
	 */
	private boolean isTop;

	/**
	 * Per-category caches keyed by puid, so switching back to a subcategory restores its list,
	 * cursors, total and paging flag without a request.
	 */
	private HashMap<String, Boolean> isMoreMap;
	private HashMap<String, String> newTimeMap;
	private HashMap<String, String> updateTimeMap;
	private HashMap<String, Integer> allNumMap;
	private HashMap<String, ArrayList<ShopBean>> shopHashMap;
	/**
	 * Total goods count reported by the server for the current category, used to decide whether
	 * another page exists.
	 */
	private int allNum;
	private BadgeView badge;
	updateShopCountsReceiver receiver;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_main_view);
		((TextView) findViewById(R.id.menu_title)).setText(R.string.shoping_life);
		mRLayout = (RelativeLayout) findViewById(R.id.mRelative);
		mRLayout.setVisibility(View.GONE);
		findViewById(R.id.menu_back).setOnClickListener(this);
		// These "-1" defaults must be set before initView, whose first goods request sends them as
		// they stand.
		newtime = "-1";
		updatetime = "-1";
		isTop = true;
		pid="-1";
		uid="-1";
		puid="-1";
		// initData must run before initView, because initView hands mAdapter and the category and
		// sort adapters to views and popups, and those are created in initData.
		initData();
		initView();
		registerBoradcastReceiver();
		registerupdateCardBoradcastReceiver();
	}

	private void initData() {
		isMoreMap=new HashMap<String, Boolean>();
		newTimeMap= new HashMap<String, String>();
		updateTimeMap=new HashMap<String, String>();
		allNumMap=new HashMap<String, Integer>();
		shopHashMap=new HashMap<String, ArrayList<ShopBean>>();
		sb=new ArrayList<ShopBean>();
		type="0";
		// sb is passed to the adapter here and afterwards is only cleared and refilled in place,
		// never reassigned, with each change followed by a notify call.
		mAdapter = new  ShoppingMainAdapter(this, sb, type);
		ctbs = new ArrayList<CommodityTypesBean>();
		cctb = new ArrayList<CommodityChildTypesBean>();
		orderSorts = new ArrayList<CommodityorderSortBean>();
		sortAdapter = new ProductSortAdapter(this, orderSorts);
		// Both category adapters start at index 0, matching sotrhandler, which fills the child
		// list from the first category.
		commodityTypesAdapter = new CircumCommodityTypesAdapter(this, ctbs, 0);
		commodityChildAdapter = new CircumCommodityChildAdapter(this, cctb, 0);
		shopCard = (TextView) findViewById(R.id.card);
		shopCard.setOnClickListener(this);
		// The badge is attached to the cart text, and showBage sets its initial count.
		badge = new BadgeView(this, shopCard);
		showBage();
	}

	private void initView() {
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist); 
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setDividerHeight(0);
		mCommodity = (TextView) findViewById(R.id.comtype_txt);
		mSort = (TextView) findViewById(R.id.sortype_txt);
		menuNext = (ImageButton)findViewById(R.id.menu_next);
		menuNext.setBackgroundResource(R.drawable.comment_tag);
		menuNext.setVisibility(View.VISIBLE);
		menuNext.setOnClickListener(this);
		mCommodity.setOnClickListener(this);
		mSort.setOnClickListener(this);
		getCPopupWindow();
		getSPopupWindow();
		// Shows the refresh indicator for the first load; each handler ends it with
		// onRefreshComplete.
		mainframelist.setRefreshing();
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// A pull from the top asks for newer goods with newtime and no droptime. A pull
				// from the bottom asks for the next page with updatetime only when isMore is true;
				// otherwise the refresh is ended at once so the indicator does not stay up.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop=true;
					// Refresh requests always send sid "-1", so a sort chosen in the sort popup is
					// not carried into later pulls.
					httpconn(newtime, "-1",pid,uid,"-1");
				} else {
					if (isMore) {
						isTop=false;
						httpconn("-1", updatetime,pid,uid,"-1");
					}else{
						if (mainframelist != null) {
							mainframelist.onRefreshComplete();
						}
					}
				}
			}
		});
		
		// isMore is still false here, so bottom pulls stay off until a reply reports more goods.
		mainframelist.setPullFromBottom(isMore);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes sb directly, and the whole ShopBean plus its stock
				// and quota values go to the detail screen.
				ShopBean sn = sb.get(position);
				Intent intent = new Intent(ShoppingMainActivity.this,
						GoodsDetailActivity.class);
				intent.putExtra("sn", sn);
				intent.putExtra("shopStorCount", sn.getStocks());
				intent.putExtra("shopQuotas", sn.getQuotas());
				startActivity(intent);
			}
		});

		// Asks for the category tree and sort options with type "0"; the reply is handled by
		// sotrhandler.
		ShoptypeRequest shoptypeRequest = new ShoptypeRequest();
		shoptypeRequest.setCommcode(DataManager.getIntance(this).getCommcode());
		shoptypeRequest.setPhone(DataManager.getIntance(this).getPhone());
		shoptypeRequest.setType("0");
		HttpConn.getIntance().shoptype(sotrhandler,shoptypeRequest);
		// First goods page for the default category, sent with both cursors at "-1".
		httpconn(newtime, updatetime,pid,uid,"-1");
	}
	
	/**
	 * Reads the current count from CartData and shows the badge only when it is above zero, so an
	 * empty cart hides it.
	 */
	private void showBage() {
		int count = CartData.getIntance().getCount();
		badge.setBadgePosition(2);
		badge.setText(Integer.toString(count));
		badge.setTextSize(10);
		if (count > 0) {
			badge.show();
		} else {
			badge.hide();
		}
	}

	/**
	 * Builds a goods-list request for type "0" with the given cursors, category ids and sort id,
	 * asking for Constant.MORE_DATA items. The reply goes to infoHandler, which reads the isTop
	 * flag that each caller sets before calling this.
	 */
	private void httpconn(String newtime,String updatetime, String pid,String uid,String sid) {
		Log.i("newtime", newtime+":");
		Log.i("updatetime", updatetime+":");
		Log.i("pid", pid+":");
		Log.i("uid", uid+":");
		Log.i("sid", sid+":");
		ShoplistRequest sqr=new ShoplistRequest();
		sqr.setCommcode(DataManager.getIntance(this).getCommcode());
		sqr.setPhone(DataManager.getIntance(this).getPhone());
		sqr.setNewtime(newtime);
		sqr.setDroptime(updatetime);
		sqr.setNumber(Constant.MORE_DATA);
		sqr.setPid(pid);
		sqr.setUid(uid);
		sqr.setSid(sid);
		sqr.setType("0");
		HttpConn.getIntance().shoplist(infoHandler, sqr);
	}
	
	/**
	 * Handles the category reply; it always ends the refresh and dismisses the dialog first,
	 * whatever the outcome.
	 */
	private Handler sotrhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				AreatypeResponse ar=(AreatypeResponse)msg.obj;
				// An empty category list leaves all three popups' data unchanged; sort options are
				// replaced only when the reply includes them.
				if(ar.getType().size()>0){
					if (ar.getOrdersort()!=null) {
						orderSorts.clear();
						orderSorts.addAll(ar.getOrdersort());
					}
					ctbs.clear();
					ctbs.addAll(ar.getType());
					cctb.clear();
					// The child pane shows the first category's children, matching the adapters'
					// initial selection of index 0.
					cctb.addAll(ctbs.get(0).getList());
					commodityTypesAdapter.notifyDataSetChanged();
					commodityChildAdapter.notifyDataSetChanged();
					sortAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// On error the message object carries the text shown in the toast.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,
						ShoppingMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Handles goods replies; an empty or null list in either branch leaves the shown list, cursors
	 * and caches untouched.
	 */
	private Handler infoHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ShoplistResponse ndb = (ShoplistResponse) msg.obj;
				if(isTop){
					ArrayList<ShopBean> shopBeans =ndb.getList();
					if(shopBeans!=null&&shopBeans.size()>0){

						String allnum=ndb.getAllnum();
						// allnum and droptime must be numeric strings, or parseInt throws. For
						// example, droptime "20" makes the next page cursor "21".
						allNum=Integer.parseInt(allnum);
						newtime=ndb.getNewtime();
						updatetime=(Integer.parseInt(ndb.getDroptime())+1)+"";
						sb.clear();
						sb.addAll(shopBeans);
						mAdapter.notifyDataSetChanged();
						// More pages exist only when the total exceeds Constant.DATA_INT, the size
						// compared against after a first page.
						if(Constant.DATA_INT<allNum){
							isMore=true;
						}else{
							isMore=false;
						}
						isMoreMap.put(puid, isMore);
						newTimeMap.put(puid, newtime);
						updateTimeMap.put(puid, updatetime);
						allNumMap.put(puid, allNum);
						// The reply's own list object is cached, separate from sb, which got a
						// copy of its items; later pages are added to this cached list as well.
						shopHashMap.put(puid, shopBeans);
						mainframelist.setPullFromBottom(isMore);
					}
				}else{
					// Append branch: newtime and allNum are kept from the top load, and only the
					// page cursor moves on.
					ArrayList<ShopBean> shopBeans =ndb.getList();
					if(shopBeans!=null&&shopBeans.size()>0){

						updatetime=(Integer.parseInt(ndb.getDroptime())+1)+"";
						sb.addAll(ndb.getList());
						mAdapter.notifyDataSetChanged();
						// For example, with 20 items loaded and allNum 45 another page is allowed;
						// once sb reaches 45 bottom pulls are turned off.
						if(sb.size()<allNum){
							isMore=true;
						}else{
							isMore=false;
						}
						isMoreMap.put(puid, isMore);
						updateTimeMap.put(puid, updatetime);
						// Relies on an entry made by an earlier top load for the same puid; bottom
						// pulls only become possible after that branch has set isMore for this
						// key.
						shopHashMap.get(puid).addAll(shopBeans);
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,
						ShoppingMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
			// The card case has no break, so it falls into default, which only breaks.
			switch (v.getId()) {
			case R.id.menu_back:
				finish();
				break;
			case R.id.menu_next:
				Intent intentHistory = new Intent(ShoppingMainActivity.this,ShopHistoryActivity.class);
				startActivity(intentHistory);
				break;
			case R.id.comtype_txt:
				if (mCPopupWindow != null) {
					// Both popups open below their tab text, moved up by arrowHeight.
					mCPopupWindow.showAsDropDown(mCommodity, 0, -arrowHeight);
				}
				break;
			case R.id.sortype_txt:
				if (mSPopupWindow != null) {
					mSPopupWindow.showAsDropDown(mSort, 0, -arrowHeight);
				}
				break;
			case R.id.card :
				Intent intent = new Intent(ShoppingMainActivity.this,ShoppingCartActivity.class);
				startActivity(intent);
			default:
				break;
			}
	}

	@Override
	protected void onResume() {
		try {
			// register only once; onDestroy unregisters this single instance
			if (receiver == null) {
				receiver = new updateShopCountsReceiver();
				IntentFilter myIntentFilter = new IntentFilter();
				myIntentFilter.addAction("ShoppingCartCounts");
				registerReceiver(receiver, myIntentFilter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	
	/**
	 * 广播接收者接收数量变化
	 */
	class updateShopCountsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra or any value other than "success" leaves the badge as it is.
			String success = intent.getStringExtra("success");
			if(success!=null&&success.equals("success")){
				showBage();
			}
		}
	}
	
	/**
	 * Builds the two-pane category popup: the left list holds categories and the right list holds
	 * the children of the selected one.
	 */
	public void getCPopupWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.circum_circummain_commodity_pop, null);
		ListView mComList = (ListView) view.findViewById(R.id.com_list);
		ListView mDityList = (ListView) view.findViewById(R.id.dity_list);
		mComList.setAdapter(commodityTypesAdapter);
		mDityList.setAdapter(commodityChildAdapter);
		mComList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				// Choosing a parent only swaps the child list to that category's children; no
				// goods request is made until a child is picked.
				selectParentItem = position;
				commodityTypesAdapter.setSelectItem(position);
				commodityTypesAdapter.notifyDataSetInvalidated();
				cctb.clear();
				cctb.addAll(ctbs.get(position).getList());
				commodityChildAdapter.setParentItem(position);
				commodityChildAdapter.notifyDataSetChanged();
			}

		});
		mDityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				commodityChildAdapter.setSelectItem(position);
				// Switches to the picked subcategory and restores its cursors, total and paging
				// flag from the caches, falling back to "-1", "-1", 0 and false for a key never
				// loaded.
				pid=cctb.get(position).getPid();
				uid=cctb.get(position).getUid();
				puid=pid+uid;
				if(newTimeMap.get(puid)!=null){
					newtime=newTimeMap.get(puid);
				}else{
					newtime="-1";
				}
				if(updateTimeMap.get(puid)!=null){
					updatetime=updateTimeMap.get(puid);
				}else{
					updatetime="-1";
				}
				if(allNumMap.get(puid)!=null){
					allNum=allNumMap.get(puid);
				}else{
					allNum=0;
				}
				if(isMoreMap.get(puid)!=null){
					isMore=isMoreMap.get(puid);
				}else{
					isMore=false;
				}
				mainframelist.setPullFromBottom(isMore);
				// A cached list is shown without a request. Otherwise the list is cleared and a
				// first page is fetched as a top load, and both cursors are "-1" here because the
				// caches are filled together in infoHandler's top branch.
				if(shopHashMap.get(puid)!=null){
					Log.e("---", "1");
					sb.clear();
					sb.addAll(shopHashMap.get(puid));
					mAdapter.notifyDataSetChanged();
				}else{
					sb.clear();
					mAdapter.notifyDataSetChanged();
					mainframelist.setRefreshing();
					isTop=true;
					httpconn(newtime, updatetime,pid,uid,"-1");
				}
				
				commodityChildAdapter.notifyDataSetInvalidated();
				if (mCPopupWindow != null && mCPopupWindow.isShowing()) {
					mCPopupWindow.dismiss();
				}
			};
		});
		mCPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// An empty drawable background together with focusable and outside-touchable lets a tap
		// outside the popup close it.
		mCPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mCPopupWindow.setFocusable(true);
		mCPopupWindow.setOutsideTouchable(true);
	}

	/**
	 * Builds the sort popup, whose items come from the sort options in the category reply.
	 */
	public void getSPopupWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.circum_circummain_sort_pop, null);
		ListView mSort = (ListView) view.findViewById(R.id.sort_list);
		mSort.setAdapter(sortAdapter);
		mSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				sortAdapter.setSelectItem(position);
				sortAdapter.notifyDataSetInvalidated();
				CommodityorderSortBean bean=orderSorts.get(position);
				String sid=bean.getSid();
				isTop=true;
				// A sort choice reloads the first page of the current subcategory with both
				// cursors reset. The reply replaces that subcategory's cached list, but the sid
				// itself is not kept.
				httpconn("-1","-1",pid,uid,sid);
				if (mSPopupWindow != null && mSPopupWindow.isShowing()) {
					mSPopupWindow.dismiss();
				}
			};
		});
		mSPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mSPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mSPopupWindow.setFocusable(true);
		mSPopupWindow.setOutsideTouchable(true);
	}
	@Override
	protected void onDestroy() {
		// Pairs each registration made in setMyContentView and in onResume.
		unregisterReceiver(mBroadcastReceiver);
		unregisterReceiver(updateCardBroadcastReceiver);
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	/**
	 * Closes this screen when another screen sends the finish_shopdetail broadcast.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action
					.equals("com.dd.community.finish_shopdetail")) {
				finish();
			}
		}
	};

	/**
	 * Called once from setMyContentView and paired with the unregister call in onDestroy.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	public void registerupdateCardBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.update.shop.card");
		// 注册广播
		registerReceiver(updateCardBroadcastReceiver, myIntentFilter);
	}
	/**
	 * Refreshes the badge when the cart-update broadcast arrives while this screen is alive.
	 */
	private BroadcastReceiver updateCardBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action
					.equals("com.dd.community.update.shop.card")) {
				showBage();
			}
		}
	};
	
	@Override
	protected void onRestart() {
		// Repeats showBage's steps, so the badge reflects cart changes made while another screen
		// was in front.
		int count = CartData.getIntance().getCount();
		badge.setBadgePosition(2);
		badge.setText(Integer.toString(count));
		badge.setTextSize(10);
		if (count > 0) {
			badge.show();
		} else {
			badge.hide();
		}
		super.onRestart();
	}
}
