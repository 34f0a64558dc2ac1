/*
 * Shows a store's orders under six tabs and fills one pull-to-refresh list from paged network
 * requests. A tap on a tab maps its position to a status code in _ids. Code "07" is handled by
 * getMoneyData, meyHandler and meyAdapter, and "09" by getPointsData, mjfHandler and mjfAdapter.
 * Every other code goes through getData, mHandler and mAdapter. All three paths share one set of
 * paging fields (newtime, droptime, isTop, isMore, allnum), so only the list for the current tab
 * keeps a consistent cursor. Each handler writes the next request's cursor back into those fields.
 */
package com.dd.community.business.base.dd;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyShopsAdapter;
import com.dd.community.adapter.MyShopsJIFAdapter;
import com.dd.community.adapter.MyShopsMoneyAdapter;
import com.dd.community.adapter.ShopGoodsOrderAdapter;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.mode.LogisticsStatusBean;
import com.dd.community.mode.MyShopJifBean;
import com.dd.community.mode.MyShopMoneyBean;
import com.dd.community.mode.MyShopsBean;
import com.dd.community.pulllib.PullToHorizontalListView;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyShopJifRequset;
import com.dd.community.web.request.MyShopMoneyRequset;
import com.dd.community.web.request.MyShopRequset;
import com.dd.community.web.response.MyShopJifResponse;
import com.dd.community.web.response.MyShopMoneyResponse;
import com.dd.community.web.response.MyShopResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 店铺订单
 */
public class MyShopActivity extends BaseViewActivity implements
		View.OnClickListener {

	private PullToHorizontalListView lv;
	NetworkService networkService;
	private TextView mTitle;
	/**
	 * True while fewer rows are loaded than allnum; it decides whether a pull from the bottom
	 * fetches another page.
	 */
	private boolean isMore = false;
	/**
	 * Tells the handlers whether the response is a first or refreshed page, which replaces the
	 * list, or a further page, which is appended to it.
	 */
	private boolean isTop = true;
	/**
	 * Cursor for the next page: one more than the droptime the server last returned; "0" starts
	 * from the beginning.
	 */
	private String droptime = "0";
	private PullToRefreshListView mlv;
	private ListView mainframelist;
	private ShopGoodsOrderAdapter oAdapter;
	private MyShopsAdapter mAdapter;
	private MyShopsMoneyAdapter meyAdapter;
	private MyShopsJIFAdapter mjfAdapter;
	private ArrayList<MyShopsBean> mcBeans;
	private ArrayList<MyShopMoneyBean> mmlist;
	private ArrayList<MyShopJifBean> mjList;
	private int id;
	private ArrayList<LogisticsStatusBean> lsBeans;
	/**
	 * Status code sent by the first load in setMyContentView; "06" matches _ids[0], the tab
	 * selected at startup.
	 */
	private String statetype = "06";
	/**
	 * Total row count reported by the server; it is read only on the first page after a tab switch
	 * or reload.
	 */
	private int allnum;
	private boolean isfrist = true;
    /**
     * Tab labels, matched by index to the status codes in _ids; both arrays must keep the same
     * length and order.
     */
    String[] Names = new String[] {"已完成","待付款","待发货","待收货","退款","积分兑换"};
    String[] _ids = new String[]{"06","00","02","03","07","09"};
    /**
     * Status code of the selected tab; it chooses which request, handler and adapter the refresh
     * listener uses.
     */
    String newtype="06";
    private String newtime="-1";
    /**
     * The three firstType flags mark that allnum must be taken from the next top response for
     * general orders, refunds and points respectively.
     */
    private boolean firstType = true;
    private boolean firstType1 = true;
    private boolean firstType2 = true;
	@Override
	public void setMyContentView() {
		// 设置窗口特征：无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dd_myfavorite_view_new);
		networkService = NetworkService.getInstance(this);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText("店铺订单");
		mlv = (PullToRefreshListView) findViewById(R.id.mainframelistnew);
		mainframelist = mlv.getRefreshableView();
		lv = (PullToHorizontalListView) findViewById(R.id.myListView);
		lsBeans = new ArrayList<LogisticsStatusBean>();
		mcBeans = new ArrayList<MyShopsBean>();
		lsBeans = new ArrayList<LogisticsStatusBean>();
		mmlist = new ArrayList<MyShopMoneyBean>();
		mjList = new ArrayList<MyShopJifBean>();
		mAdapter = new MyShopsAdapter(MyShopActivity.this,mcBeans,lsBeans);
		meyAdapter = new MyShopsMoneyAdapter(MyShopActivity.this,mmlist);
		mjfAdapter = new MyShopsJIFAdapter(MyShopActivity.this,mjList);
		mainframelist.setAdapter(mAdapter);
		// Returning false leaves touch events unconsumed, so the list still scrolls and the pull
		// gesture still works.
		mainframelist.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		mainframelist.setDividerHeight(0);
		mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads from newtime with droptime "0". A pull from the
				// bottom asks for the next page at droptime, but only while isMore holds.
				// Otherwise the refresh indicator is simply closed.
				if("07".equals(newtype)){//退款
					if (mlv != null && mlv.hasPullFromTop()) {
						isTop = true;
						getMoneyData(newtime, "0");
					} else if (isMore) {
						isTop = false;
						getMoneyData("-1", droptime);
					} else {
						if (mlv != null) {
							mlv.onRefreshComplete();
						}
					}
				}else if("09".equals(newtype)){//积分兑换
					if (mlv != null && mlv.hasPullFromTop()) {
						isTop = true;
						getPointsData(newtime, "0");
					} else if (isMore) {
						isTop = false;
						getPointsData("-1", droptime);
					} else {
						if (mlv != null) {
							mlv.onRefreshComplete();
						}
					}
				}else{
					if (mlv != null && mlv.hasPullFromTop()) {
						isTop = true;
						getData(newtime, "0",newtype);
					} else if (isMore) {
						isTop = false;
						getData("-1", droptime,newtype);
					} else {
						if (mlv != null) {
							mlv.onRefreshComplete();
						}
					}
				}
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				try{
					// If there is no network the tap is ignored, so the tab highlight and the list
					// stay unchanged.
					if(networkService.checkNetWork(MyShopActivity.this)){
						// Resets the paging state and clears the tab's list before requesting page
						// one. The adapter is swapped right away and the response fills it later
						// through the handler.
						newtype = _ids[pos];
						isTop = true;
						if("07".equals(newtype)){//退款
							firstType1 = true;
			            	mmlist.clear();
			            	newtime = "-1";
							droptime = "0";
							getMoneyData(newtime, droptime);
							mainframelist.setAdapter(meyAdapter);
						}else if("09".equals(newtype)){//积分兑换
							firstType2 = true;
							mjList.clear();
			            	newtime = "-1";
							droptime = "0";
							getPointsData(newtime, droptime);
							mainframelist.setAdapter(mjfAdapter);
						}else{
							firstType = true;
							mcBeans.clear();
			            	newtime = "-1";
							droptime = "0";
							getData(newtime, droptime,newtype);	
							mainframelist.setAdapter(mAdapter);
						}
		            	// The highlight moves only after a request is started, so an offline tap
		            	// leaves the old tab marked.
		            	oAdapter.setSelectItem(pos);
		            	oAdapter.notifyDataSetChanged();
	            	}
	        	}catch(IndexOutOfBoundsException e){
	        		e.printStackTrace();
	        	}
			}
		});
    	oAdapter = new ShopGoodsOrderAdapter(this, Names);
    	oAdapter.setSelectItem(0);
		lv.setAdapter(oAdapter);
		mainframelist.setCacheColorHint(0);
		// The first load uses droptime "0" and state "06", matching tab 0 selected just above.
		getData("-1", droptime,statetype);
		mlv.setPullFromBottom(isMore);
		// Puts the list into its refreshing state right away, so the indicator shows during the
		// first load.
		mlv.setRefreshing();
	}

	
	/**
	 * Receives getData responses. Every message first closes the pull indicator and the loading
	 * dialog, even when msg.what is not MSG_OK_1.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (MyShopActivity.this.mlv != null) {
				MyShopActivity.this.mlv.onRefreshComplete();
			}
			MyShopActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MyShopResponse sr = (MyShopResponse) msg.obj;
				oAdapter.notifyDataSetChanged();
				ArrayList<LogisticsStatusBean> ls = sr.getDvytypes();
				lsBeans.clear();
				// The logistics status list is replaced on every success; mAdapter was built with
				// this same list object.
				lsBeans.addAll(ls);
				if (isTop) {
					ArrayList<MyShopsBean> mcs = sr.getList();
					if (mcs != null) {
						if (sr.getList().size() > 0) {
							if(firstType){
								// Integer.parseInt throws NumberFormatException if allnum is not a
								// plain integer string.
								allnum = Integer.parseInt(sr.getAllnum());
								firstType = false;
							}
							droptime = sr.getDroptime();
							// For example, a returned droptime of "20" makes the next bottom pull
							// send "21".
							droptime = (Integer.parseInt(droptime) + 1) + "";
							newtime = sr.getNewtime();
							statetype = "06";
							mcBeans.clear();
							mcBeans.addAll(mcs);
							mAdapter.notifyDataSetChanged();
							// With 20 rows loaded and allnum 45, isMore becomes true and
							// pull-from-bottom stays on; at 45 of 45 it turns off.
							if (mcBeans.size() < allnum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				} else {
					// A further page is appended; an empty or null list leaves all cursors and
					// isMore as they were.
					ArrayList<MyShopsBean> mcs = sr.getList();
					if (mcs != null) {
						if (sr.getList().size() > 0) {
							droptime = sr.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";
							newtime = sr.getNewtime();
							mcBeans.addAll(mcs);
							mAdapter.notifyDataSetChanged();
							if (mcBeans.size() < allnum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Handles refund responses the same way mHandler does, but on mmlist and meyAdapter, and
	 * without logistics statuses.
	 */
	private Handler meyHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (MyShopActivity.this.mlv != null) {
				MyShopActivity.this.mlv.onRefreshComplete();
			}
			MyShopActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MyShopMoneyResponse sr = (MyShopMoneyResponse) msg.obj;
				if (isTop) {
					ArrayList<MyShopMoneyBean> mcs = sr.getList();
					if (mcs != null) {
						if (sr.getList().size() > 0) {
							// allnum is shared with the other tabs, so it must be re-read after
							// each tab switch; the tap handler resets firstType1 for this.
							if(firstType1){
								allnum = Integer.parseInt(sr.getAllnum());
								firstType1 = false;
							}
							droptime = sr.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";
							newtime = sr.getNewtime();
							mmlist.clear();
							mmlist.addAll(mcs);
							meyAdapter.notifyDataSetChanged();
							if (mmlist.size() < allnum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				} else {
					ArrayList<MyShopMoneyBean> mcs = sr.getList();
					if (mcs != null) {
						if (sr.getList().size() > 0) {
							droptime = sr.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";
							newtime = sr.getNewtime();
							mmlist.addAll(mcs);
							meyAdapter.notifyDataSetChanged();
							if (mmlist.size() < allnum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Handles points-exchange responses into mjList and mjfAdapter. On a top page, isMore comes
	 * from comparing Constant.DATA_INT, not the list size, with allnum.
	 */
	private Handler mjfHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (MyShopActivity.this.mlv != null) {
				MyShopActivity.this.mlv.onRefreshComplete();
			}
			MyShopActivity.this.dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MyShopJifResponse sr = (MyShopJifResponse) msg.obj;
				if (isTop) {
					ArrayList<MyShopJifBean> mcs = sr.getList();
					if (mcs != null&&mcs.size()>0) {
						if (mcs.size() > 0) {
							if(firstType2){
								allnum = Integer.parseInt(sr.getAllnum());
								firstType2 = false;
							}
							droptime = sr.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";
							newtime = sr.getNewtime();
							mjList.clear();
							mjList.addAll(mcs);
							mjfAdapter.notifyDataSetChanged();
							if (Constant.DATA_INT < allnum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				} else {
					ArrayList<MyShopJifBean> mcs = sr.getList();
					if (mcs != null&&mcs.size()>0) {
						if (mcs.size() > 0) {
							droptime = sr.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";
							newtime = sr.getNewtime();
							// Further pages append and compare the real mjList size with allnum,
							// as the other handlers do.
							mjList.addAll(mcs);
							mjfAdapter.notifyDataSetChanged();
							if (mjList.size() < allnum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mlv.setPullFromBottom(isMore);
						}
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Requests one page of orders for status type. Nothing happens when checkNet fails, so the
	 * handler is never called and no dialog opens. Page size is Constant.MORE_DATA, and the phone
	 * and community code come from DataManager.
	 */
	private void getData(String newtime, String droptime, String type) {
		if (checkNet()) {
			onLoading("");
			MyShopRequset sr = new MyShopRequset();
			sr.setNewtime(newtime);
			sr.setNumber(Constant.MORE_DATA);
			sr.setState(type);
			sr.setDroptime(droptime);
			sr.setPhone(DataManager.getIntance(this)
					.getPhone());
			sr.setCommcode(DataManager.getIntance(this).getCommcode());
			HttpConn.getIntance().ddmyshops(mHandler, sr);
		}
	}
	
	/**
	 * Same as getData but for refunds, with no state field; replies go to meyHandler.
	 */
	private void getMoneyData(String newtime, String droptime) {
		if (checkNet()) {
			onLoading("");
			MyShopMoneyRequset sr = new MyShopMoneyRequset();
			sr.setNewtime(newtime);
			sr.setNumber(Constant.MORE_DATA);
			sr.setDroptime(droptime);
			sr.setPhone(DataManager.getIntance(this)
					.getPhone());
			sr.setCommcode(DataManager.getIntance(this).getCommcode());
			HttpConn.getIntance().ddmyshopsmoney(meyHandler, sr);
		}
	}

	/**
	 * Same as getMoneyData but for points exchange; replies go to mjfHandler.
	 */
	private void getPointsData(String newtime, String droptime) {
		if (checkNet()) {
			onLoading("");
			MyShopJifRequset sr = new MyShopJifRequset();
			sr.setNewtime(newtime);
			sr.setNumber(Constant.MORE_DATA);
			sr.setDroptime(droptime);
			sr.setPhone(DataManager.getIntance(this)
					.getPhone());
			sr.setCommcode(DataManager.getIntance(this).getCommcode());
			HttpConn.getIntance().ddmyshopsjf(mjfHandler, sr);
		}
	}
	
	@Override
	protected void onResume() {
		// GlobalData.orderType picks what to reload on return. "0" reloads the current general tab
		// from page one, and "2" reloads the refund list. Other values reload nothing.
		if("0".equals(GlobalData.orderType)){
			System.out.println("getData");
			mcBeans.clear();
			isTop = true;
			firstType = true;
	    	droptime = "0";
			// newtime is not reset here, so only droptime "0" and newtime "-1" passed as an
			// argument restart the paging.
			getData("-1", droptime,newtype);
		}else if("2".equals(GlobalData.orderType)){
			mmlist.clear();
			isTop = true;
			firstType1 = true;
			droptime = "0";
			getMoneyData("-1", droptime);
		}
		super.onResume();
	}
	
}
