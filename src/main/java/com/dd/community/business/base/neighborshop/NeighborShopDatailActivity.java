/*
 * Shows one store's product listing: it reads the store and sort ids from the launching intent,
 * requests a page of products, and renders a store header, a horizontal category strip and a
 * vertical product list. Every request goes through one of the three showData overloads into
 * HttpConn, and every reply comes back to mHandler. The handler fills the header and categories
 * only on the first successful reply, then replaces or appends the product rows depending on
 * isTop. Paging state in newtime, droptime, allNum and isMore is shared by pull-to-refresh,
 * category taps and the sort buttons, which send their sort codes in the same request field as
 * category ids.
 */
package com.dd.community.business.base.neighborshop;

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
import com.dd.community.mode.ShoporderpayRequestMode;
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
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.adapter.OriginalHorizonAdapter;
import com.ralterix.dd.community.neighborshop.NewNeighborShopDetail;
import com.ralterix.dd.community.widght.listview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class NeighborShopDatailActivity extends BaseViewActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
	NeighborShopMsgBean nbs ;
	private DisplayImageOptions options;
	private DisplayImageOptions optionsA;
	private CircleImageView mImage;
	private ImageView mShopPC;
	private TextView mmoneys;
	private TextView meditLL;
	private TextView mShopName,mThingNum,mPromotions,mTitle;
	private MyListView mainframelist;
	ScrollView mScrollView;
	PullToRefreshScrollView mPullRefreshScrollView;
	List<NsortMode> horizonList;
	OriginalHorizonAdapter horizonAdapter;
	private HorizontalListView horizontalListView;
	ShopdetailAdapter  adapter;
	ArrayList<NeighborShopDatilMsgBean> nsbs;
	private ImageView ivTime,ivSales,ivPrice;
	private TextView btTime,btSales,btPrice;
	private TextView shopping_cart;
	private ImageView nextButton;
	private String sortid;
	private String storeid;
    private String mUID;
    private String original;
    private String mN,mU,mHead,mNICK;
	@Override
	public void setMyContentView() 
	{
		// storeid and sortid must be read before showData builds the request, and findUi must run
		// before it because the reply handler writes to the views it looks up.
		setContentView(R.layout.neighborshop_detail);
		storeid = this.getIntent().getStringExtra("storeid");
		sortid = this.getIntent().getStringExtra("sortid");
		findUi();
		showData();
		uiAction();
	}
	/**
	 * Set from the first successful reply; it decides whether the chat button is shown and forms
	 * the chat peer id.
	 */
	private String keeperid;
	private String nickname;
	/**
	 * True while fewer rows are loaded than the server's total; pull-up sends a request only when
	 * this is set.
	 */
	private boolean isMore = false;
	/**
	 * Total row count taken from the last replacing (isTop) reply; appended pages are compared
	 * against it.
	 */
	private int allNum;
	
	/**
	 * 请求数据
	 */
	private void showData()
	{
		// With no network, nothing is sent and no loading dialog appears.
		if (checkNet()) 
		{
			// newFlag is cleared by the first pull gesture and never set back, so the dialog shows
			// only until the user has pulled once.
			if (newFlag) {
				onLoading("加载中");
			}
			NewShopdetailRequest request =new NewShopdetailRequest();
			request.setCommcode(DataManager.getIntance(this).getLe().getCommcode()); 
			request.setUserid(DataManager.getIntance(this).getPhone());
			request.setPhone(DataManager.getIntance(this).getPhone());
			// On first entry newtime is "-1" and droptime is 0, which asks for the first page.
			request.setNewtime(newtime);
			request.setStoreid(storeid);
			request.setDroptime(droptime+"");
			request.setNumber(Constant.MORE_DATA);
			request.setType("-1");
			request.setSortid(sortid);
			HttpConn.getIntance().shopdetailType(mHandler, request);
		}
	}
	
	/**
	 * 监听加载更多参数
	 * @param newTime
	 * @param dropTime
	 * @param type
	 */
	private void showData(String newTime,String dropTime,String type)
	{
		
		// Used only by the pull listeners: pull-down passes the saved newtime with drop time "0",
		// and pull-up passes "-1" with the saved droptime.
		if (newFlag) {
			onLoading("加载中");
		}
		NewShopdetailRequest request =new NewShopdetailRequest();
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode()); 
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setStoreid(storeid);
		request.setNewtime(newTime);
		request.setDroptime(dropTime+"");
		request.setNumber(Constant.MORE_DATA);
		request.setNsortid(type);
		request.setType("-1");
		request.setSortid(sortid);
		HttpConn.getIntance().shopdetailType(mHandler, request);
	}
	/**
	 * 根据类型搜索
	 * 
	 */
	private void showData(String prodtype) {
		if (checkNet()) {
			// isTop makes the reply replace the rows, and newtime "-1" with droptime "0" restarts
			// paging. prodtype here is either a category id or a sort code from the sort methods.
			isTop = true;
			if (newFlag) {
				onLoading("加载中");
		     }
		    NewShopdetailRequest request =new NewShopdetailRequest();
		    request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			request.setUserid(DataManager.getIntance(this).getPhone());
			request.setPhone(DataManager.getIntance(this).getPhone());
			request.setStoreid(storeid);
			request.setNewtime("-1");
			request.setDroptime("0");
			request.setNumber(Constant.MORE_DATA);
			request.setType("-1");
			request.setNsortid(prodtype);
			request.setSortid(sortid);
			HttpConn.getIntance().shopdetailType(mHandler, request);
		}		
	}
	
	private void findUi()
	{
		shopping_cart = (TextView) this.findViewById(R.id.shopping_cart);
		shopping_cart.setOnClickListener(this);
		nextButton = (ImageView) this.findViewById(R.id.menu_next1);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.ic_scr);
		
		meditLL=(TextView) this.findViewById(R.id.editLL);
		mmoneys=(TextView) this.findViewById(R.id.moneys);
		btTime = (TextView) this.findViewById(R.id.time);
		btSales = (TextView) this.findViewById(R.id.sales);
		btPrice = (TextView) this.findViewById(R.id.price);
		ivTime = (ImageView) this.findViewById(R.id.timeP);
		ivSales = (ImageView) this.findViewById(R.id.salesP);
		ivPrice = (ImageView) this.findViewById(R.id.priceP);
		
		
		
		this.findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView)this.findViewById(R.id.menu_title);
		mShopPC = (ImageView)this.findViewById(R.id.shop_photo);
		mImage  = (CircleImageView)this.findViewById(R.id.shop_picutre);
		mShopName = (TextView)this.findViewById(R.id.shopName);
		mThingNum = (TextView)this.findViewById(R.id.thingNum);
		mPromotions = (TextView)this.findViewById(R.id.promotions);
		mainframelist=(MyListView) this.findViewById(R.id.shopListView);
		
		// 设置上拉、下拉刷新
		mPullRefreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pull_refresh_scrollview);
		// The label is stamped once with the time at setup and is not updated after later
		// refreshes.
		mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新  " + GlobalData.getCurrentTimeTwo());
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// Pull-down replaces the list (isTop) and requests by the last tapped category, or
				// "-1" if none has been tapped.
				newFlag = false;
				isTop = true;
				showData(newtime, "0",prodtype);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				// Pull-up appends. When isMore is false, the indicator is closed right away with
				// an "all loaded" toast, and no request is sent.
				isTop = false;
				newFlag = false;
				if (isMore) 
				{
					showData("-1", droptime+"",prodtype);	
				} 
				else 
				{
					mPullRefreshScrollView.onRefreshComplete();
					ToastUtil.showToast("已加载全部数据", NeighborShopDatailActivity.this);
				}
			}
		});		
		mScrollView = mPullRefreshScrollView.getRefreshableView();	
		// Returns the scroll view to the top one second after setup.
		mScrollView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
			}
		}, 1000);
		
		/**
		 * 设置加载布局
		 */
		adapter=new ShopdetailAdapter(this, lists);
		mainframelist.setDividerHeight(0);
		mainframelist.setCacheColorHint(0);
		// The adapter was built over the lists field itself, so the handler's clear/addAll on
		// lists, followed by notifyDataSetChanged, is what updates the rows. Assigning a new list
		// object to lists would leave the adapter showing the old one.
		mainframelist.setAdapter(adapter);
		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				MobclickAgent.onEvent(NeighborShopDatailActivity.this, "NewNeighborShopController", "onclick");
				Intent intent = new Intent(NeighborShopDatailActivity.this,NewNeighborShopDetail.class);
				intent.putExtra("prodid", lists.get(position).getProdid());
				intent.putExtra("type", lists.get(position).getProdtype());
				// The shared static shoppinList is emptied and then holds just the tapped product
				// with quantity "1" before the detail screen opens.
				GlobalData.shoppinList.clear();
				ShoporderpayRequestMode mode= new ShoporderpayRequestMode();
				mode.setProductid(lists.get(position).getProdid());
				mode.setProductnum("1");
				GlobalData.shoppinList.add(mode);
				startActivity(intent);
			}
		});
        mUID = (String) this.getIntent().getSerializableExtra("UID");
        // mNICK becomes the merchant name in the goods-detail bean built by onItemClick.
        mNICK = (String) this.getIntent().getSerializableExtra("NICK");
		// optionsA is used for the store photo and options for the round store sign. Each has its
		// own placeholder, caches in memory and on disk, and uses a corner radius of 0.
		optionsA = new DisplayImageOptions.Builder().showStubImage(R.drawable.nei_shop_sign)
				.showImageForEmptyUri(R.drawable.nei_shop_sign)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
		
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

		nsbs = new ArrayList<NeighborShopDatilMsgBean>();
		horizontalListView = (HorizontalListView)findViewById(R.id.horizontalListView);
		// An empty placeholder until the first reply supplies the store's categories.
		horizonList = new ArrayList<NsortMode>();
	}

	private void uiAction()
	{
		mTitle.setText("邻居店");
		mmoneys.setVisibility(View.GONE);
		meditLL.setVisibility(View.GONE);
        mImage.setOnClickListener(this);
		btTime.setOnClickListener(this);
		// All three flags start as "", so on entry every sort button shows the neutral gray state.
		if("".equals(flagT))
		{
			btTime.setTextColor(Color.DKGRAY);
			ivTime.setBackgroundResource(R.drawable.nei_shop);
		}
		btSales.setOnClickListener(this);
		if("".equals(flagS))
		{
			btSales.setTextColor(Color.DKGRAY);
			ivSales.setBackgroundResource(R.drawable.nei_shop);
		}
		btPrice.setOnClickListener(this);
		if("".equals(flagP))
		{
			btPrice.setTextColor(Color.DKGRAY);
			ivPrice.setBackgroundResource(R.drawable.nei_shop);
		}
	}
	/**
	 * Holds "-1" until a replacing reply supplies the server's newtime, which pull-down then sends
	 * back.
	 */
	private String newtime = "-1";
	/**
	 * true means the next reply replaces the rows; false means it is appended.
	 */
	private boolean isTop = true;
	/**
	 * Changed only by category taps, not by sort buttons, so a later pull reloads the last tapped
	 * category.
	 */
	private String prodtype = "-1";
	
	/**
	 * Paging offset set to the server's droptime plus one after each non-empty reply. For example,
	 * a reply with droptime "20" makes the next pull-up send "21".
	 */
	private int droptime = 0;
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, errors included, so neither the pull indicator nor the
			// loading dialog stays open after a failed request.
			mPullRefreshScrollView.onRefreshComplete();
			dismissDialog();
			switch (msg.what) 
			{
			// 解析报文
			case Constant.MSG_OK_1:
				NewShopdetailResponse response = (NewShopdetailResponse) msg.obj;
				// Only the first successful reply sets the header, chat button and category strip.
				// Later refreshes, sorts and pages leave the strip and its selection as they are.
				if (firstTime==0) {
					mTitle.setText(response.getStorename());
					keeperid=response.getKeeperid();
					// Hides the chat button when the logged-in phone equals the store keeper id.
					if(DataManager.getIntance(getApplicationContext()).getPhone().equals(keeperid))
					{
						nextButton.setVisibility(View.GONE);
					}
					else
					{
						nextButton.setVisibility(View.VISIBLE);
					}
					
					nickname=response.getKeepernickname();
					// The photo and sign paths from the reply are appended to a fixed image base
					// address.
					ImageLoader.getInstance().displayImage("http://dd100.com/image"+ response.getStorephoto(), mShopPC, optionsA);
					ImageLoader.getInstance().displayImage("http://dd100.com/image"+ response.getStoresign(), mImage, options);
					horizonList = response.getNsort();
					// Rebuilds the strip with the first category marked selected.
					uplateHorizonData();
				}
				firstTime ++;
				if (isTop) {
					
					// A reply with an empty list leaves the current rows and all paging state
					// unchanged.
					if(response != null && response.getList().size() > 0)
					{
						String allnum=response.getAllnum();
						allNum = Integer.parseInt(allnum);
						droptime = Integer.parseInt(response.getDroptime())+1;
						newtime = response.getNewtime();
						lists.clear();
						lists.addAll(response.getList());
						System.out.println(" lists == "+lists);
						adapter.notifyDataSetChanged();
						// Example: allNum 45 after 20 loaded rows sets isMore true; once appends
						// reach 45 rows it becomes false.
						if (lists.size() < allNum) 
						{
							isMore = true;
						} else 
						{
							isMore = false;
						}
					}
				}else
				{
					if(response != null && response.getList().size() > 0){
						// Appending updates only droptime; allNum and newtime keep the values from
						// the last replacing reply.
						droptime = Integer.parseInt(response.getDroptime()) + 1;
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						if (lists.size() < allNum) 
						{
							isMore = true;
						} else 
						{
							isMore = false;
						}
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String error = (String) msg.obj;
				ToastUtil.showToast(error, NeighborShopDatailActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String msgg = (String) msg.obj;
				ToastUtil.showToast(msgg, NeighborShopDatailActivity.this);
				break;
			// A further result code handled like the errors above, by showing the message string
			// carried in msg.obj.
			case 1007:
				String msgfor = (String) msg.obj;
				ToastUtil.showToast(msgfor, NeighborShopDatailActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * The rows the product adapter displays; the handler and the category click handler change it
	 * in place.
	 */
	ArrayList<ShopdetaiMode> lists = new ArrayList<ShopdetaiMode>();

	
	
	/**
	 * Counts successful replies, so the zero check in the handler is true only for the first one.
	 */
	private int firstTime = 0;
	private boolean newFlag = true;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)  
	{
		// Requires the parent's items to be NeighborShopDatilMsgBean; the bean fields are copied
		// into a ShopBean passed to the goods-detail screen.
		NeighborShopDatilMsgBean nb=(NeighborShopDatilMsgBean) parent.getItemAtPosition(position);
		Intent it = new Intent(NeighborShopDatailActivity.this,GoodsDetailActivity.class);
		ShopBean shopBean=new ShopBean();
		shopBean.setCurtprice(nb.getPrice());
		shopBean.setMerchantname(mNICK);
		shopBean.setName(nb.getName());
		shopBean.setPotname(nb.getPic());
		shopBean.setUid(nb.getUid());
		shopBean.setStocks(nb.getStocks());
		shopBean.setIsoffline(nb.getIsoffline());
		shopBean.setIscommend(nb.getIscommend());
		it.putExtra("sn",shopBean);
		it.putExtra("shopStorCount", nb.getStocks());
		// A null quota is sent as an empty string, so the extra is never null.
		if(nb.getQuotas() == null){
			it.putExtra("shopQuotas","");
		}else{
			it.putExtra("shopQuotas", nb.getQuotas());
		}
		startActivity(it); 
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.menu_back:
			finish();
			break;
		//时间排序
		case R.id.time:
			// Sorting runs only with a network; otherwise the network prompt from CommunityUtil is
			// shown instead.
			if(CommunityUtil.checkNetwork(NeighborShopDatailActivity.this))
		    {
				sortTime();
				// After sortTime, flagT holds "1" (up arrow) or "0" (down arrow), and the other
				// two buttons go back to gray.
				if(flagT=="1")
				{				
					btTime.setTextColor(0xffdd925b);
					ivTime.setBackgroundResource(R.drawable.nei_shop_up);
				}
				else if(flagT=="0")
				{
					btTime.setTextColor(0xffdd925b);
					ivTime.setBackgroundResource(R.drawable.nei_shop_down);
				}
				btSales.setTextColor(Color.DKGRAY);
				ivSales.setBackgroundResource(R.drawable.nei_shop);
				btPrice.setTextColor(Color.DKGRAY);
				ivPrice.setBackgroundResource(R.drawable.nei_shop);
			} 
		    else 
		    {
				CommunityUtil.setNetworkMethod(NeighborShopDatailActivity.this);
			}
			break;
			
		   //价格排序
		case R.id.price:
			if(CommunityUtil.checkNetwork(NeighborShopDatailActivity.this))
		    {
				sortPrice();
				if(flagP=="1")
				{				
					btPrice.setTextColor(0xffdd925b);
					ivPrice.setBackgroundResource(R.drawable.nei_shop_up);
				}
				else if(flagP=="0")
				{
					btPrice.setTextColor(0xffdd925b);
					ivPrice.setBackgroundResource(R.drawable.nei_shop_down);
				}
				btSales.setTextColor(Color.DKGRAY);
				ivSales.setBackgroundResource(R.drawable.nei_shop);
				btTime.setTextColor(Color.DKGRAY);;
				ivTime.setBackgroundResource(R.drawable.nei_shop);
			}
		    else
		    {
		    	CommunityUtil.setNetworkMethod(NeighborShopDatailActivity.this);
		    }
			break;
			
		case R.id.menu_next1:

			// The chat peer id is keeperid with a fixed prefix, lower-cased, and nickname from the
			// first reply is shown as the peer name.
			String userName = "x90" + keeperid;
			userName = userName.toLowerCase();
			Intent chatIntent = new Intent(this, ChatActivity.class);
			chatIntent.putExtra("userId", userName);
			chatIntent.putExtra("userName", nickname);
			startActivity(chatIntent);
			break;
		case R.id.sales:
			if(CommunityUtil.checkNetwork(NeighborShopDatailActivity.this))
		      {	
				 sortSales();
					if(flagS=="1")
					{				
						btSales.setTextColor(0xffdd925b);
						ivSales.setBackgroundResource(R.drawable.nei_shop_up);
					}
					else if(flagS=="0")
					{
						btSales.setTextColor(0xffdd925b);
						ivSales.setBackgroundResource(R.drawable.nei_shop_down);
					}
					btTime.setTextColor(Color.DKGRAY);
					ivTime.setBackgroundResource(R.drawable.nei_shop);
					btPrice.setTextColor(Color.DKGRAY);
					ivPrice.setBackgroundResource(R.drawable.nei_shop);
			 }
		     else
			 {
			    CommunityUtil.setNetworkMethod(NeighborShopDatailActivity.this);
			 }
			break;
		case R.id.shopping_cart:
			  // The network prompt is only shown here; the cart screen opens in both cases.
			  if(!CommunityUtil.checkNetwork(NeighborShopDatailActivity.this))
			  {	
			     CommunityUtil.setNetworkMethod(NeighborShopDatailActivity.this);
			  }
		      //购物车
		      Intent cartIntent = new Intent(NeighborShopDatailActivity.this,MyShopCart.class);
		      startActivity(cartIntent);
			break;

		default:
			break;
		}
	}
	
	/**
	 * "" means that sort is inactive, while "1" and "0" record the last direction. Each sort
	 * method clears the other two, so at most one flag is non-empty.
	 */
	String flagT = "" ;
	String flagS = "";
	String flagP = "";
	private String HTTPWEB = "&token=";
	/**
	 * 价格排序
	 */
	private void sortPrice() 
	{
		// Cycle: from "" or "0" it sends code "4" and sets "1"; from "1" it sends "3" and sets
		// "0". Repeated taps therefore alternate 4, 3, 4, and so on.
		if (!"".equals(flagP) && !"0".equals(flagP)) 
		{
			if ("1".equals(flagP)) 
			{
				showData("3");
				flagP = "0";
			}
		}
		else
		{
			showData("4");
			flagP= "1";
		}
		flagS = "";
		flagT = "";
	}
	
	/**
	 * 销售排序
	 */
	private void sortSales() {
		
		// The same cycle as price with codes "6" then "5".
		if (!"".equals(flagS) && !"0".equals(flagS)) 
		{
			if ("1".equals(flagS)) 
			{
				showData("5");
				flagS = "0";
			}
		}
		else 
		{
			showData("6");
			flagS = "1";
		}
		flagP = "";
		flagT = "";
	}
	
	/**
	 * 时间排序
	 */
	private void sortTime() {
		
		// The same cycle as price with codes "2" then "1".
		if (!"".equals(flagT) && !"0".equals(flagT))
		{
			if ("1".equals(flagT)) 
			{
				showData("1");
				flagT = "0";
			}
		} 
		else 
		{
			showData("2");
			flagT = "1";
		}
		flagS = "";
		flagP = "";
	}
	
	private void uplateHorizonData()
	{
		// tempList holds the same category objects as horizonList, so the click handler's
		// setSelect calls on horizonList show up in the adapter built on tempList. A null or empty
		// category list gives an empty strip.
		List<NsortMode>tempList =new ArrayList<>();
		if (horizonList != null && horizonList.size() != 0)
		{
			for (int i = 0; i < horizonList.size(); i++) {
				if (i == 0) {
					horizonList.get(i).setSelect("true");
				} else {
					horizonList.get(i).setSelect("false");
				}
				tempList.add(horizonList.get(i));
			}
		}
		// 刷新适配器
		horizonAdapter = new OriginalHorizonAdapter(this, tempList);
		horizontalListView.setAdapter(horizonAdapter);
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
					if (horizonList != null && horizonList.size() != 0)
				{
					for (int i = 0; i < horizonList.size(); i++)
					{
						if (i == position) 
						{
							horizonList.get(i).setSelect("true");
						} 
						else
						{
							horizonList.get(i).setSelect("false");
						}
					}
				}
				// The rows are cleared before the reply arrives, so the old category's products
				// disappear at once. The chosen id is also saved in prodtype for later pulls.
				isTop = true;
				horizonAdapter.notifyDataSetChanged();
				lists.clear();
				adapter.notifyDataSetChanged();
				prodtype = tempList.get(position).getNid();
				showData(tempList.get(position).getNid());

			}
		});
	}
}
