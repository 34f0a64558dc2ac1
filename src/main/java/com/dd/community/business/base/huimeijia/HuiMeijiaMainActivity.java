/*
 * Shows one store's product list with a store header, a horizontal category strip, three two-way
 * sort buttons and pull-to-refresh paging. setMyContentView binds the views, sends a first request
 * and wires the buttons. Every request goes through HttpConn to mHandler, which fills the header
 * and category strip from the first OK response and then replaces or appends the product list
 * depending on isTop. Pull-down, pull-up, category clicks and sort clicks each call a showData
 * variant; they share the paging fields newtime, droptime and isMore and the nsortid kept in
 * prodtype. Item clicks open product detail, the menu button opens chat and the cart button opens
 * MyShopCart.
 */
package com.dd.community.business.base.huimeijia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShopDetailShopAdapter;
import com.dd.community.adapter.ShopdetailAdapter;
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.business.base.shopping.GoodsDetailActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.im.activity.ChatActivity;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.NeighborShopDatilMsgBean;
import com.dd.community.mode.NeighborShopMsgBean;
import com.dd.community.mode.NsortMode;
import com.dd.community.mode.ShopBean;
import com.dd.community.mode.ShopdetaiMode;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NewShopdetailRequest;
import com.dd.community.web.response.NewShopdetailResponse;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshScrollView;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralterix.dd.community.adapter.OriginalHorizonAdapter;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;
import com.ralterix.dd.community.widght.listview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * huimeijia main activity
 * 
 */
public class HuiMeijiaMainActivity extends BaseViewActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set by the handler when fewer items are loaded than the server total; pull-up asks for
	 * another page only while this is true, otherwise it ends the refresh and shows an all-loaded
	 * toast.
	 */
	private boolean isMore = false;
	/**
	 * Paging markers sent with requests. newtime starts at "-1" and droptime at 0; both are
	 * replaced from every non-empty top response, and droptime also advances after each appended
	 * page.
	 */
	private String newtime = "-1";
	/**
	 * Tells the handler whether a response replaces the list (first load, pull-down, sort,
	 * category) or is appended to it (pull-up).
	 */
	private boolean isTop = true;
	private int droptime = 0;

	// 购物车
	private TextView shoppingCart;
  
	private CircleImageView mImage;

	private MyListView mainframelist;
	private String keeperid;
	private int allNum;
	private ImageView nextButton;
	/**
	 * Sort states for time, sales and price: "" means not active, "1" means the first code of the
	 * pair was last sent, and "0" means the second. After a sort click only one of the three is
	 * non-empty, because each sort method clears the other two.
	 */
	String flagT = "";
	String flagS = "";
	String flagP = "";
	private ImageView mShopPC;
	private ImageView ivTime;
	private ImageView ivSales;
	private ImageView ivPrice;
	private TextView mTitle;
	private TextView mShopName;
	private TextView mThingNum;
	private TextView mPromotions;
	private TextView btTime;
	private TextView btSales;
	private TextView btPrice;
	private String storeName;
	private String HTTPWEB = "&token=";
	// 上拉和下拉控件
	PullToRefreshScrollView mPullRefreshScrollView;

	/**
	 * Products shown in mainframelist; the adapter holds this same list, so each change is
	 * followed by notifyDataSetChanged.
	 */
	ArrayList<ShopdetaiMode> lists = new ArrayList<ShopdetaiMode>();
	ShopdetailAdapter adapter;

	private String mUID;
	private String mNICK;
	private String mHead;
	private String mN;
	private String mU;
	private String storeid;
	private String nickname;
	private DisplayImageOptions options;
	private DisplayImageOptions optionsA;
	private String original;
	/**
	 * Value sent as nsortid on pull refreshes; it holds either the selected category id or the
	 * last sort code, whichever was set most recently.
	 */
	private String prodtype;

	/**
	 * Counts OK responses; only while it is 0 does the handler fill the store header and build the
	 * category strip.
	 */
	private int firstTime = 0;

	private boolean loadFlag = true;
	/**
	 * The loading dialog shows on requests until the first pull gesture sets this false; after
	 * that no request from this screen shows it.
	 */
	private boolean newFlag = true;
	private HorizontalListView horizontalListView;//horizontal ListView

	private TextView mmoneys;
	NeighborShopMsgBean nbs;
	ArrayList<NeighborShopDatilMsgBean> nsbs;
	ShopDetailShopAdapter showShopAdapter;
	List<NsortMode> horizonList;
	OriginalHorizonAdapter horizonAdapter;
	@Override
	public void setMyContentView() {
		// findUi must bind the views and create the adapter before showData, since the response
		// handler uses mPullRefreshScrollView, mTitle and adapter.
		setContentView(R.layout.neighborshop_detail);
		findUi();
		showData();
		uiAction();
	}

	/**
	 * First request: storeid is "-1" and no nsortid is set, because the real store id is only
	 * learned from this response. Paging starts from newtime "-1" and droptime 0.
	 */
	private void showData() {
		if(newFlag)
			onLoading("加载中");
		/*
		 * 请求数据
		 */
		NewShopdetailRequest request = new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setPhone(DataManager.getIntance(this).getPhone()); 

		request.setNewtime(newtime);//（本地最新一页的第一条数据time）新商品上拉首次请求时可传-1
		request.setDroptime(droptime+"");//当前页line
		request.setNumber(Constant.MORE_DATA);//每页商品数
		request.setType("-1");
		request.setSortid("");
		request.setStoreid("-1");
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}
	/**
	 * Paging request with explicit markers, used by pull-down (newtime, "0") and pull-up ("-1",
	 * droptime); unlike the first load it sends the storeid taken from the first response.
	 */
	private void showData(String newTime,String dropTime,String type) {
		if(newFlag)
			onLoading("加载中");
		/*
		 * 请求数据
		 */
		NewShopdetailRequest request = new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setPhone(DataManager.getIntance(this).getPhone()); 

		request.setStoreid(storeid);
		request.setNewtime(newTime);//（本地最新一页的第一条数据time）新商品上拉首次请求时可传-1
		request.setDroptime(dropTime);//当前页line
		request.setNumber(Constant.MORE_DATA);//每页商品数
		request.setType("-1");
		request.setSortid("");
		request.setNsortid(type);
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}
	/**
	 * Starts a fresh first page for the given nsortid and is used by category clicks and the sort
	 * buttons. It stores the value in prodtype so later pulls keep it, and it sets isTop so the
	 * handler replaces the list. For example, sortPrice calls it with "4", so a later pull-down
	 * also sends nsortid "4".
	 */
	private void showData(String prodtype) {
		if(newFlag)
			onLoading("加载中");
		/*
		 * 请求数据
		 */
		NewShopdetailRequest request = new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setPhone(DataManager.getIntance(this).getPhone()); 
		
		request.setStoreid(storeid);
		request.setNewtime("-1");//（本地最新一页的第一条数据time）新商品上拉首次请求时可传-1
		request.setDroptime("0");//当前页line
		request.setNumber(Constant.MORE_DATA);//每页商品数
		request.setType("-1");
		this.prodtype = prodtype;
		isTop = true;
		request.setNsortid(prodtype);
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}

	private void findUi() {
		nextButton = (ImageView) findViewById(R.id.menu_next);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.ic_scr);
		nextButton.setVisibility(View.VISIBLE);
		shoppingCart = (TextView) findViewById(R.id.shopping_cart);
		shoppingCart.setOnClickListener(this);
		meditLL = (TextView) findViewById(R.id.editLL);
		mmoneys = (TextView) findViewById(R.id.moneys);
		btTime = (TextView) findViewById(R.id.time);
		btSales = (TextView) findViewById(R.id.sales);
		btPrice = (TextView) findViewById(R.id.price);
		ivTime = (ImageView) findViewById(R.id.timeP);
		ivSales = (ImageView) findViewById(R.id.salesP);
		ivPrice = (ImageView) findViewById(R.id.priceP);

		
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);


		mShopPC = (ImageView) findViewById(R.id.shop_photo);
		mImage = (CircleImageView) findViewById(R.id.shop_picutre);
		mShopName = (TextView) findViewById(R.id.shopName);
		mThingNum = (TextView) findViewById(R.id.thingNum);
		mPromotions = (TextView) findViewById(R.id.promotions);

		mainframelist = (MyListView) findViewById(R.id.shopListView);

		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

		// The label is set once here, from the time this screen was set up.
		mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"最后更新  " + GlobalData.getCurrentTimeTwo());
		mPullRefreshScrollView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Reloads the first page (droptime "0") for the current prodtype with newtime from
				// the last top response; the result replaces the list.
				newFlag = false;
				isTop= true;
				showData(newtime, "0", prodtype);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				isTop= false;
				newFlag = false;
				
					// Example: with 20 of 45 items loaded, isMore is true and the next page is
					// requested with the stored droptime. With 45 of 45, the refresh closes at
					// once and no request is sent.
					if (isMore) {
						showData("-1", droptime + "",prodtype);
					} else {
						mPullRefreshScrollView.onRefreshComplete();
						ToastUtil.showToast("已加载全部数据", HuiMeijiaMainActivity.this);
					}
				
			}
		});
		adapter = new ShopdetailAdapter(this, lists);
		mainframelist.setCacheColorHint(0);
		mainframelist.setAdapter(adapter);

		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuiMeijiaMainActivity.this,
						NewNeighborShopDetail.class);
				// Opens the product detail with its id and type; isoriginal is always true from
				// this screen.
				intent.putExtra("prodid", lists.get(position).getProdid());
				intent.putExtra("isoriginal", true);
				intent.putExtra("type", lists.get(position).getProdtype());
				startActivity(intent);
			}
		});
		// UID and NICK come from the launching intent. mNICK becomes the merchant name in
		// onItemClick, and mUID is passed to ShopDetailShopAdapter.
		mUID = (String) getIntent().getSerializableExtra("UID");
		mNICK = (String) getIntent().getSerializableExtra("NICK");
 
		// optionsA serves the store photo and options serves the store sign, each with its own
		// placeholder for loading and for empty URIs; RoundedBitmapDisplayer(0) gives square
		// corners.
		optionsA = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.nei_shop_sign)
		.showImageForEmptyUri(R.drawable.nei_shop_sign).cacheInMemory()
		.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft).cacheInMemory()
		.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

		nsbs = new ArrayList<NeighborShopDatilMsgBean>();
		
		String coad = "0";
		showShopAdapter = new ShopDetailShopAdapter(this, nsbs, coad, mUID);
		horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);
		horizonList = new ArrayList<NsortMode>();
		
	}
	
	////horizonList change
	private void uplateHorizonData(){
		// tempList holds the same NsortMode objects as horizonList, so selection changes made
		// through horizonList in the click listener show in the adapter after
		// notifyDataSetChanged.
		final List<NsortMode> tempList = new ArrayList<NsortMode>();
		if(horizonList!=null && horizonList.size()!=0){
	        for(int i=0;i<horizonList.size();i++){
	        	// The first category starts selected, which matches the handler setting prodtype
	        	// to the first nid.
	        	if(i == 0){
	        		horizonList.get(i).setSelect("true");
	        	}else{
	        		horizonList.get(i).setSelect("false");
	        	}
	        	tempList.add(horizonList.get(i));
	        }
		}
		horizonAdapter = new OriginalHorizonAdapter(this, tempList);
        horizontalListView.setAdapter(horizonAdapter);
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//改变select
				if(horizonList!=null && horizonList.size()!=0){
			        for(int i=0;i<horizonList.size();i++){
			        	if(i == position){
			        		horizonList.get(i).setSelect("true");
			        	}else{
			        		horizonList.get(i).setSelect("false");
			        	}
			        }
				}
				// A category click clears the list at once, stores the category id in prodtype and
				// loads that category's first page; the sort flags and button colours are left
				// unchanged.
				isTop = true;
				horizonAdapter.notifyDataSetChanged();
				lists.clear();
				adapter.notifyDataSetChanged();
				prodtype = tempList.get(position).getNid();
				showData(tempList.get(position).getNid());
				}
			
		});
	}

	private void uiAction() {

		// Placeholder title; the first OK response replaces it with the store name.
		mTitle.setText("示例商店");
		mmoneys.setVisibility(View.GONE);
		meditLL.setVisibility(View.GONE);
		mImage.setOnClickListener(this);
		mShopPC.setOnClickListener(this);
		btTime.setOnClickListener(this);
		// All flags start empty, so each sort button starts grey with the neutral icon.
		if ("".equals(flagT)) {
			btTime.setTextColor(Color.DKGRAY);
			ivTime.setBackgroundResource(R.drawable.nei_shop);
		}
		btSales.setOnClickListener(this);
		if ("".equals(flagS)) {
			btSales.setTextColor(Color.DKGRAY);
			ivSales.setBackgroundResource(R.drawable.nei_shop);
		}
		btPrice.setOnClickListener(this);
		if ("".equals(flagP)) {
			btPrice.setTextColor(Color.DKGRAY);
			ivPrice.setBackgroundResource(R.drawable.nei_shop);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Builds a ShopBean from the clicked NeighborShopDatilMsgBean and opens
		// GoodsDetailActivity; a null quota is sent as an empty string, so the extra is always
		// present.
		NeighborShopDatilMsgBean nb = (NeighborShopDatilMsgBean) parent
				.getItemAtPosition(position);
		Intent it = new Intent(this, GoodsDetailActivity.class);
		ShopBean shopBean = new ShopBean();
		shopBean.setCurtprice(nb.getPrice());
		shopBean.setMerchantname(mNICK);
		shopBean.setName(nb.getName());
		shopBean.setPotname(nb.getPic());
		shopBean.setUid(nb.getUid());
		shopBean.setStocks(nb.getStocks());
		shopBean.setIsoffline(nb.getIsoffline());
		shopBean.setIscommend(nb.getIscommend());
		it.putExtra("sn", shopBean);
		it.putExtra("shopStorCount", nb.getStocks());
		if (nb.getQuotas() == null) {
			it.putExtra("shopQuotas", "");
		} else {
			it.putExtra("shopQuotas", nb.getQuotas());
		}
		startActivity(it);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next:
			// 进入到聊天界面
			String userName = "x90" + keeperid;
			userName = userName.toLowerCase();
			Intent chatIntent = new Intent(this, ChatActivity.class);
			chatIntent.putExtra("userId", userName);
			chatIntent.putExtra("userName", nickname);
			startActivity(chatIntent);

			break;
		case R.id.time:
			// Without a network, CommunityUtil.setNetworkMethod is called and no request is sent,
			// so flags and colours stay as they were.
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
			} else {

				// sortTime runs before the colours are set, so the arrow shows the flag after the
				// click. The first click sends "2", sets the flag to "1" and shows the up icon;
				// the second sends "1", sets "0" and shows the down icon.
				sortTime();
				if (flagT == "1") {
					btTime.setTextColor(0xffdd925b);
					ivTime.setBackgroundResource(R.drawable.nei_shop_up);
				} else if (flagT == "0") {
					btTime.setTextColor(0xffdd925b);
					ivTime.setBackgroundResource(R.drawable.nei_shop_down);
				}
				btSales.setTextColor(Color.DKGRAY);
				ivSales.setBackgroundResource(R.drawable.nei_shop);
				btPrice.setTextColor(Color.DKGRAY);
				ivPrice.setBackgroundResource(R.drawable.nei_shop);
			}
			break;
		case R.id.price:
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
			} else {
				// Same toggle for price, with codes "4" then "3"; the other two buttons go back to
				// grey.
				sortPrice();
				if (flagP == "1") {
					btPrice.setTextColor(0xffdd925b);
					ivPrice.setBackgroundResource(R.drawable.nei_shop_up);
				} else if (flagP == "0") {
					btPrice.setTextColor(0xffdd925b);
					ivPrice.setBackgroundResource(R.drawable.nei_shop_down);
				}
				btSales.setTextColor(Color.DKGRAY);
				ivSales.setBackgroundResource(R.drawable.nei_shop);
				btTime.setTextColor(Color.DKGRAY);
				ivTime.setBackgroundResource(R.drawable.nei_shop);
			}
			break;
		case R.id.sales:
				if (!CommunityUtil.checkNetwork(this)) {
					CommunityUtil.setNetworkMethod(this);
				} else {

					// Same toggle for sales, with codes "6" then "5".
					sortSales();
					if (flagS == "1") {
						btSales.setTextColor(0xffdd925b);
						ivSales.setBackgroundResource(R.drawable.nei_shop_up);
					} else if (flagS == "0") {
						btSales.setTextColor(0xffdd925b);
						ivSales.setBackgroundResource(R.drawable.nei_shop_down);
					}
					btTime.setTextColor(Color.DKGRAY);
					ivTime.setBackgroundResource(R.drawable.nei_shop);
					btPrice.setTextColor(Color.DKGRAY);
					ivPrice.setBackgroundResource(R.drawable.nei_shop);
				}
				break;
		case R.id.shopping_cart:
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
			} else {
				Intent intent1 = new Intent(HuiMeijiaMainActivity.this,
						MyShopCart.class);
				startActivity(intent1);
			}
			break;
		default:
			break;
		}

	}

	private void sortPrice() {
		// Empty or "0" sends "4" and sets "1"; "1" sends "3" and sets "0". Clearing flagS and
		// flagT means the next click on either of those buttons starts again with its first code.
		if ("".equals(flagP) || "0".equals(flagP)) {
			// 价格排序
			showData("4");
			flagP = "1";
		} else if ("1".equals(flagP)) {
			// 价格排序
			showData("3");
			flagP = "0";
		}

		flagS = "";
		flagT = "";
	}


	private void sortSales() {
		if ("".equals(flagS) || "0".equals(flagS)) {
			// 销量排序
			showData("6");
			flagS = "1";
		} else if ("1".equals(flagS)) {
			// 销量排序
			showData("5");
			flagS = "0";
		}
		flagP = "";
		flagT = "";
	}

	private void sortTime() {
		if ("".equals(flagT) || "0".equals(flagT)) {
			// 时间排序
			showData("2");
			flagT = "1";
		} else if ("1".equals(flagT)) {
			// 时间排序
			showData("1");
			flagT = "0";
		}

		flagS = "";
		flagP = "";
	}

	private TextView meditLL;


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both spinners stop on every message, errors included, before the message type is
			// checked.
			mPullRefreshScrollView.onRefreshComplete();
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NewShopdetailResponse response = (NewShopdetailResponse) msg.obj;
				// Header data and storeid come only from the first OK response; all later requests
				// depend on storeid being set here.
				if (firstTime == 0) {
					mTitle.setText(response.getStorename());
					keeperid = response.getKeeperid();
					nickname = response.getKeepernickname();
					// The store photo and sign load by appending the returned paths to a fixed
					// image host.
					ImageLoader.getInstance().displayImage(
							"http://shop-images.example/image"
									+ response.getStorephoto(), mShopPC, optionsA);
					ImageLoader.getInstance().displayImage(
							"http://shop-images.example/image"
									+ response.getStoresign(), mImage, options);
					storeid = response.getStoreid();
					
					//changeHorizonList
					horizonList = response.getNsort();
					if (horizonList != null && !horizonList.isEmpty()) {
						prodtype = horizonList.get(0).getNid();
					}
					uplateHorizonData();
				}
				firstTime++;
				// Top response: allNum, droptime and newtime are read from it and the list is
				// replaced. Example: droptime "0", allnum "45" and 20 items give droptime 1 and
				// isMore true. allnum and droptime must parse as integers, or parseInt throws.
				if (isTop) {
					if(response != null && response.getList().size() > 0){
						String allnum = response.getAllnum();
						allNum = Integer.parseInt(allnum);
						droptime = Integer.parseInt(response.getDroptime()) + 1;
						newtime = response.getNewtime();
						lists.clear();
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
					}else{
						// An empty top response leaves the previous list on screen.
						ToastUtil.showToast("已加载全部数据！", HuiMeijiaMainActivity.this);
					}
				} else {
					// Appended page: only droptime advances, and allNum from the top response is
					// kept. An empty page changes nothing, so isMore keeps its last value.
					if(response != null && response.getList().size() > 0){
						droptime = Integer.parseInt(response.getDroptime()) + 1;

						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// On MSG_OTHER_ERROR, msg.obj is shown as the toast text.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, HuiMeijiaMainActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
