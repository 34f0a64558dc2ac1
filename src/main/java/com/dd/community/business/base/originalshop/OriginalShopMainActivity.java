/*
 * Shows one store's product list, backed by a paged server query that the shared Handler turns
 * into list, header and category-strip updates. The first successful response fills the store
 * header, records storeid and keeperid, and builds the horizontal category strip; later requests
 * send that storeid. Pull-down, category taps and the sort buttons all reload from the top and
 * replace the list (isTop true); pull-up appends the next page using droptime. Paging state
 * (newtime, droptime, allNum, isMore) and the sort flags are fields mutated by both the request
 * methods and the Handler, so the order of calls matters.
 */
package com.dd.community.business.base.originalshop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

public class OriginalShopMainActivity extends BaseViewActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


	
	private TextView mTitle;//标题
	private TextView mmoneys;
	private TextView meditLL;
	private TextView btTime;
	private TextView btSales;
	private TextView btPrice;
	
	private CircleImageView mImage;
	private ImageView mShopPC;
	private TextView mShopName;

	private ImageView ivTime;
	private ImageView ivSales;
	private ImageView ivPrice;
	
	private TextView mThingNum;
	private TextView mPromotions;
	
	private MyListView mainframelist;
	
	private ImageView nextButton;
	private TextView shoppingCart;
	PullToRefreshScrollView mPullRefreshScrollView;
	
	ShopdetailAdapter adapter;
	ShopDetailShopAdapter showShopAdapter;
	private HorizontalListView horizontalListView ;
	OriginalHorizonAdapter horizonAdapter;
	
	NeighborShopMsgBean nbs ;
	
	ArrayList<NeighborShopDatilMsgBean> nsbs;
	private DisplayImageOptions options;
	private DisplayImageOptions optionsA;
	private String mUID;
	private String mNICK;
	private String mHead;
	private String mN;
	private String mU;
	/**
	 * Total item count reported by the server on a top load; pull-up pages compare the list size
	 * against it.
	 */
	private int allNum;

	/**
	 * True while the list holds fewer items than allNum; pull-up only sends a request when it is
	 * set.
	 */
	private boolean isMore = false;
	/**
	 * Server-supplied marker from the last top load, reused by pull-down; "-1" is sent when no
	 * marker applies.
	 */
	private String newtime = "-1";
	/**
	 * Decides in the Handler whether a response replaces the list (true) or is appended to it
	 * (false); each request path sets it before sending.
	 */
	private boolean isTop = true;
	/**
	 * Paging offset: the server's droptime plus one, stored after every non-empty response and
	 * sent by pull-up.
	 */
	private int droptime = 0;
	
	/**
	 * Null until the first successful response, so the very first request carries no store id.
	 */
	private String storeid;
	private String storeName;
	/**
	 * Category id of the selected strip item; defaults to the first category from the first
	 * response and is reused by both pull gestures.
	 */
	private String prodtype;
	private String original;
	/**
	 * Stays null until the first response arrives, which keeps the chat button inert before then.
	 */
	private String keeperid;
	private String nickname;
	
	
	/**
	 * Categories from the first response; the strip adapter holds the same NsortMode objects, so
	 * select flags set here show in the strip.
	 */
	List<NsortMode> horizonList;
	
	
	
	
	/**
	 * Sort state per button: "" means not active, "1" and "0" mark which of the button's two
	 * request codes was sent last; only one flag is non-empty at a time.
	 */
	String flagT = "";
	String flagS = "";
	String flagP = "";
	
	/**
	 * Query-string fragment placed between the store web path and the token when opening the store
	 * page.
	 */
	private String HTTPWEB = "&token=";
	@Override
	public void setMyContentView() {
		// findUi must run first because showData's response Handler and uiAction both use the
		// views it looks up.
		setContentView(R.layout.neighborshop_detail);
		findUi();
		showData();
		uiAction();
	}

	ArrayList<ShopdetaiMode> lists = new ArrayList<ShopdetaiMode>();
	
	/**
	 * Counts successful responses; only the one handled while it is 0 fills the header and
	 * category strip.
	 */
	private int firstTime = 0;
	
	private boolean loadFlag = true;
	
	/**
	 * While true, requests show the loading dialog; the pull gestures clear it, so every later
	 * request loads silently.
	 */
	private boolean newFlag = true;
	
	
	/**
	 * Initial request: no store id yet, newtime "-1" and droptime 0 from the field defaults, type
	 * "-1".
	 */
	private void showData() {
		if(newFlag){
			onLoading("加载中");
		}
		NewShopdetailRequest request = new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(OriginalShopMainActivity.this)
				.getLe().getCommcode());
		request.setUserid(DataManager.getIntance(OriginalShopMainActivity.this).getPhone());
		request.setPhone(DataManager.getIntance(OriginalShopMainActivity.this).getPhone());
		request.setNewtime(newtime);
		request.setDroptime(droptime + "");
		request.setNumber(Constant.MORE_DATA);
		request.setType("-1");
		request.setSortid("");
		
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}

	/**
	 * Paged request used by the pull gestures; the caller picks newTime/dropTime, and prodtype is
	 * sent as the category id.
	 */
	private void showData(String newTime, String dropTime, String prodtype) {
		
		if(newFlag){
			onLoading("加载中");
		}
		
		NewShopdetailRequest request = new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(OriginalShopMainActivity.this)
				.getLe().getCommcode());
		request.setUserid(DataManager.getIntance(OriginalShopMainActivity.this).getPhone());
		request.setPhone(DataManager.getIntance(OriginalShopMainActivity.this).getPhone());
		request.setStoreid(storeid);
		request.setNewtime(newTime);
		request.setDroptime(dropTime);
		request.setNumber(Constant.MORE_DATA);
		request.setType("-1");
		request.setNsortid(prodtype);
		request.setSortid("");
		
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}
	
	
	/**
	 * Restart-from-top request used by category taps and the sort buttons: the given code is sent
	 * as both type and category id, with newtime "-1" and droptime 0.
	 */
	private void showData(String prodtype) {
		
		if(newFlag){
			onLoading("加载中");
		}
		
		NewShopdetailRequest request = new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(OriginalShopMainActivity.this)
				.getLe().getCommcode());
		request.setUserid(DataManager.getIntance(OriginalShopMainActivity.this).getPhone());
		request.setPhone(DataManager.getIntance(OriginalShopMainActivity.this).getPhone());
		request.setStoreid(storeid);
		request.setNewtime("-1");
		request.setDroptime("0");
		request.setNumber(Constant.MORE_DATA);
		request.setType(prodtype);
		request.setNsortid(prodtype);
		isTop = true;
		
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}
	
	private void findUi() {
	
		nextButton = (ImageView) findViewById(R.id.menu_next1);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.right_talk);
		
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
		
		//标题返回
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mShopPC = (ImageView) findViewById(R.id.shop_photo);
		mImage = (CircleImageView) findViewById(R.id.shop_picutre);
		
		mShopName = (TextView) findViewById(R.id.shopName);
		mThingNum = (TextView) findViewById(R.id.thingNum);
		mPromotions = (TextView) findViewById(R.id.promotions);
		
		mainframelist = (MyListView) findViewById(R.id.shopListView);
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新  " + GlobalData.getCurrentTimeTwo());
		
		// Both pull directions reuse prodtype, so after a sort tap the refresh goes back to the
		// selected category rather than the sort code.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				newFlag = false;
				
				isTop = true;
				// Pull-down sends the stored newtime with droptime "0", and isTop makes the
				// Handler replace the list.
				showData(newtime, "0" , prodtype);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				isTop = false;
				newFlag = false;
				if (isMore) {
					showData("-1" , droptime +"" , prodtype);
				} else {
					// Nothing more to load, so the refresh indicator is stopped here because no
					// response will arrive to stop it.
					mPullRefreshScrollView.onRefreshComplete();
					ToastUtil.showToast("已加载全部数据", OriginalShopMainActivity.this);
				}
				
			}
		});

		 
		
		adapter = new ShopdetailAdapter(this, lists);
		mainframelist.setCacheColorHint(0);
		mainframelist.setAdapter(adapter);
		
		mainframelist.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the product detail for the tapped row; position indexes lists, which the
				// adapter shows directly.
				Intent intent = new Intent(OriginalShopMainActivity.this, NewNeighborShopDetail.class);
				intent.putExtra("prodid", lists.get(position).getProdid());
				intent.putExtra("isoriginal", true);
				intent.putExtra("type", lists.get(position).getProdtype());
				startActivity(intent);
				
			}
		});
	
		
		
		// mNICK is later used as the merchant name in onItemClick.
		mUID = (String) getIntent().getSerializableExtra("UID");
		mNICK = (String) getIntent().getSerializableExtra("NICK");
		optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.nei_shop_sign)
				.showImageForEmptyUri(R.drawable.nei_shop_sign).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft)
		.cacheInMemory().cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0)).build();
		
		
		
		nsbs = new ArrayList<NeighborShopDatilMsgBean>();
		String coad = "0";
		showShopAdapter = new ShopDetailShopAdapter(this,nsbs,coad, mUID);
		
		horizontalListView = (HorizontalListView ) findViewById(R.id.horizontalListView);
		
		horizonList = new ArrayList<NsortMode>();
		
		
		
	}
	
	/**  第一次加载数据接口返回后调用，填充分类横向列表 */
	private void uplateHorizonData(){
		// Builds the strip from horizonList, marking only the first category selected; an empty or
		// null list yields an empty strip.
		List<NsortMode> tempList = new ArrayList<NsortMode>();
		if(horizonList == null || horizonList.size() == 0){
			
		}else{
			for(int i = 0; i< horizonList.size(); i++){
				if(i == 0){
					horizonList.get(i).setSelect("true");
				}else{
					horizonList.get(i).setSelect("false");
				}
				tempList.add(horizonList.get(i));
			}
		}
		
		horizonAdapter = new OriginalHorizonAdapter(OriginalShopMainActivity.this, tempList);
		horizontalListView.setAdapter(horizonAdapter);
		
		// Tapping a category moves the select flag, clears the product list immediately so stale
		// rows vanish, and reloads the first page of that category.
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(horizonList == null || horizonList.size() == 0){
				
				}else{
					for(int i = 0 ; i < horizonList.size() ; i++){
						if(i == position){
							horizonList.get(i).setSelect("true");
						}else{
							horizonList.get(i).setSelect("false");
						}
					}
				}
				
				isTop = true;
				horizonAdapter.notifyDataSetChanged();
				lists.clear();
				adapter.notifyDataSetChanged();
				// prodtype must be updated before the request so later pull gestures page within
				// the same category.
				prodtype = tempList.get(position).getNid();
				
				showData(tempList.get(position).getNid());
				
			}
		});

	}
	
	
	
	
	


	
	
	/**
	 * Runs on the main thread for every response, so the refresh indicator and loading dialog are
	 * dismissed whether the call succeeded or failed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPullRefreshScrollView.onRefreshComplete();
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NewShopdetailResponse response = (NewShopdetailResponse) msg.obj;
				
				// If the first response is an error, firstTime is not incremented, so the next
				// success still fills the header and strip.
				if(firstTime == 0){
					mTitle.setText(response.getStorename());
					keeperid = response.getKeeperid();
					nickname = response.getKeepernickname();
					ImageLoader.getInstance().displayImage("http://shop-images.example/image" + response.getStorephoto(), mShopPC, optionsA);
					ImageLoader.getInstance().displayImage("http://shop-images.example/image" + response.getStoresign(), mImage, options);
					storeid = response.getStoreid();
					// The first category becomes prodtype before the strip is built, matching the
					// strip's preselected first item.
					horizonList = response.getNsort();
					if (horizonList != null && horizonList.size() > 0) {
						prodtype = horizonList.get(0).getNid();
					}
					
					uplateHorizonData();
				}
				firstTime++;
				// Top load: replace the list and take allNum, newtime and droptime from the
				// response; Integer.parseInt throws if allnum or droptime is not numeric. Example:
				// allnum "25" with 10 items returned gives isMore true; after two more appended
				// pages reach 25, isMore becomes false.
				if (isTop) {
					if (response != null && response.getList().size() > 0) {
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
					} else {
						// An empty top load leaves the previous list and paging fields unchanged.
						ToastUtil.showToast("已加载全部数据！", OriginalShopMainActivity.this);
					}
				} else {
					// Appended page: allNum and newtime keep their top-load values; only droptime
					// advances, and an empty page changes nothing.
					if (response != null && response.getList().size() > 0) {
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
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, OriginalShopMainActivity.this);
				break;
			}

			super.handleMessage(msg);
			
		};
	};
	
	
	private void uiAction(){
		
		// Placeholder title until the first response replaces it with the store name.
		mTitle.setText("原谷农业");
		mmoneys.setVisibility(View.GONE);
		meditLL.setVisibility(View.GONE);
		mImage.setOnClickListener(this);
		mShopPC.setOnClickListener(this);
		btTime.setOnClickListener(this);
		// All flags start as "", so each sort button starts grey with the neutral arrow.
		if("".equals(flagT)){
			btTime.setTextColor(Color.DKGRAY);
			ivTime.setBackgroundResource(R.drawable.nei_shop);
		}
		
		btSales.setOnClickListener(this);
		if("".equals(flagS)){
		btSales.setTextColor(Color.DKGRAY);
			ivSales.setBackgroundResource(R.drawable.nei_shop);
		}
		
		
		btPrice.setOnClickListener(this);
		if("".equals(flagP)){
			btPrice.setTextColor(Color.DKGRAY);
			ivPrice.setBackgroundResource(R.drawable.nei_shop);
		}
		
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Builds a ShopBean from the tapped NeighborShopDatilMsgBean, taking the merchant name
		// from the NICK extra.
		NeighborShopDatilMsgBean nb =(NeighborShopDatilMsgBean) parent.getItemAtPosition(position);
		Intent it = new Intent(OriginalShopMainActivity.this, GoodsDetailActivity.class);
		ShopBean sb = new ShopBean();
		sb.setCurtprice(nb.getPrice());
		sb.setMerchantname(mNICK);
		sb.setName(nb.getName());
		sb.setPotname(nb.getPic());
		sb.setUid(nb.getUid());
		sb.setStocks(nb.getStocks());
		sb.setIsoffline(nb.getIsoffline());// 是否支持到店消费
		sb.setIscommend(nb.getIscommend());
		it.putExtra("sn", sb);
		it.putExtra("shopStorCount", nb.getStocks());// 库存量
		// A missing purchase limit is passed as "" so the receiving screen always gets a string.
		if (nb.getQuotas() == null) {
			it.putExtra("shopQuotas", "");// 限购
		} else {
			it.putExtra("shopQuotas", nb.getQuotas());// 限购

		}
		startActivity(it);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.menu_back:
			finish();
			break;
		case R.id.time:
			if (!CommunityUtil.checkNetwork(OriginalShopMainActivity.this)) {

				CommunityUtil.setNetworkMethod(OriginalShopMainActivity.this);

			} else {
				sortTime();
				
				// sortTime has just replaced flagT with a literal, so it is "1" (up arrow) or "0"
				// (down arrow); the other two buttons are reset to grey.
				if(flagT == "1"){
				btTime.setTextColor(0xffDD925B);
				ivTime.setBackgroundResource(R.drawable.nei_shop_up);
				}
				else if(flagT == "0"){
					btTime.setTextColor(0xffDD925B);
					ivTime.setBackgroundResource(R.drawable.nei_shop_down);
				}
				
				btSales.setTextColor(Color.DKGRAY);
				ivSales.setBackgroundResource(R.drawable.nei_shop);
				
				btPrice.setTextColor(Color.DKGRAY);
				ivPrice.setBackgroundResource(R.drawable.nei_shop);
			}

			break;
		case R.id.price:
			if (!CommunityUtil.checkNetwork(OriginalShopMainActivity.this)) {

				CommunityUtil.setNetworkMethod(OriginalShopMainActivity.this);

			} else {
				sortPrice();
				if(flagP == "1"){
					btPrice.setTextColor(0xffDD925B);
					ivPrice.setBackgroundResource(R.drawable.nei_shop_up);
					}
					else if(flagP == "0"){
						btPrice.setTextColor(0xffDD925B);
						ivPrice.setBackgroundResource(R.drawable.nei_shop_down);
				}
				
				btSales.setTextColor(Color.DKGRAY);
				ivSales.setBackgroundResource(R.drawable.nei_shop);
				
				btTime.setTextColor(Color.DKGRAY);
				ivTime.setBackgroundResource(R.drawable.nei_shop);
			}
			
			break;
		case R.id.menu_next1:
			// keeperid arrives with the first response; before that the chat button does nothing.
			if (keeperid == null) {
				break;
			}
			// The chat user id is the fixed prefix plus keeperid, lower-cased.
			String userName = "x90" + keeperid;
			userName = userName.toLowerCase();
			Intent chatIntent = new Intent(this,ChatActivity.class);
			chatIntent.putExtra("userId", userName);
			chatIntent.putExtra("userName", nickname);
			startActivity(chatIntent);
			break;
		case R.id.shop_photo:
			// null passes the first test because "".equals(null) is false; the second test then
			// rejects it, so the browser opens only when a non-empty path exists.
			if(!"".equals(DataManager.getIntance(OriginalShopMainActivity.this).getLe().getOriginalpath())
					&&DataManager.getIntance(OriginalShopMainActivity.this).getLe().getOriginalpath()!=null){
				Uri uri = Uri.parse(DataManager.getIntance(OriginalShopMainActivity.this).getLe().getOriginalpath()+HTTPWEB+DataManager.getIntance(OriginalShopMainActivity.this).getLe().getDdtoken());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
			
			break;
			
		case R.id.sales:
			if (!CommunityUtil.checkNetwork(OriginalShopMainActivity.this)) {

				CommunityUtil.setNetworkMethod(OriginalShopMainActivity.this);

			} else {
				sortSales();
				if(flagS == "1"){
					btSales.setTextColor(0xffDD925B);
					ivSales.setBackgroundResource(R.drawable.nei_shop_up);
					}
					else if(flagS == "0"){
						btSales.setTextColor(0xffDD925B);
						ivSales.setBackgroundResource(R.drawable.nei_shop_down);
				}
				
				
				btTime.setTextColor(Color.DKGRAY);
				ivTime.setBackgroundResource(R.drawable.nei_shop);
				
				btPrice.setTextColor(Color.DKGRAY);
				ivPrice.setBackgroundResource(R.drawable.nei_shop);
			}

			break;
		case R.id.shopping_cart:
			if (!CommunityUtil.checkNetwork(OriginalShopMainActivity.this)) {

				CommunityUtil.setNetworkMethod(OriginalShopMainActivity.this);

			} else {
				Intent intent = new Intent(OriginalShopMainActivity.this,
						MyShopCart.class);
				startActivity(intent);
			}

			break;
			
		default:
			break;
		}
	}
	/**** 价格排序**/
	private void sortPrice() {

		// Each tap alternates codes: "" or "0" sends "4" and sets "1", "1" sends "3" and sets "0".
		// Example: first tap sends "4" (up arrow), second sends "3" (down arrow), third sends "4"
		// again.
		if (("").equals(flagP) || ("0").equals(flagP)) {
			showData("4");
			flagP = "1";
		} else if (("1").equals(flagP)) {
			showData("3");
			flagP = "0";
		}
		// Clearing the other flags makes their next tap start with their first code.
		flagS = "";
		flagT = "";
		
	}
	
	
	/**** 销量排序**/
	private void sortSales() {

		// Same toggle as price, alternating "6" and "5".
		if (("").equals(flagS) || ("0").equals(flagS)) {
			showData("6");
			flagS = "1";
		} else if (("1").equals(flagS)) {
			showData("5");
			flagS = "0";
		}
		flagP = "";
		flagT = "";
	}
	
	/**** 时间排序**/
	private void sortTime() {

		// Same toggle as price, alternating "2" and "1".
		if (("").equals(flagT) || ("0").equals(flagT)) {
			showData("2");
			flagT = "1";
		} else if (("1").equals(flagT)) {
			showData("1");
			flagT = "0";
		}
		flagS = "";
		flagP = "";
	}
 	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
