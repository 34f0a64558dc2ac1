/*
 * Shows the owner's own shop: a header with logo, banner, name, promotion text, product count and
 * account money, above a pull-to-refresh list of its goods loaded through
 * HttpConn.NeighborShopDetail. Every request posts its result to mHandler, whether it is the first
 * load, a restart reload or a sort tap. The handler refreshes the header and refills the shared
 * shopDetailList that ShopDetailShopAdapter renders. The time, sales and price headers keep their
 * sort state in flagT, flagS and flagP and turn each tap into a type code for the request.
 * setMyContentView must run findUi before showData, since findUi reads mUID and builds the list
 * and adapter that the handler later fills.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShopDetailShopAdapter;
import com.dd.community.business.base.dd.MyShopActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.mode.NeighborShopDatilMsgBean;
import com.dd.community.mode.NeighborShopMsgBean;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NeighborShopDatilMsgRequest;
import com.dd.community.web.response.NeighborGoodsTypesBean;
import com.dd.community.web.response.NeighborShopDatilMsgResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class NeighborMyShopDatailActivity extends BaseViewActivity implements
		OnClickListener {
	/**
	 * Both are copied from each PERSON_DATA response and handed to ModifyShopActivity when the
	 * banner is tapped, so they stay null until the first response arrives.
	 */
	private String mScroll ;//用于修改店铺的
	private String mShopLOGO;//用于修改店铺的
	NeighborShopMsgBean shopMsg;
	// UI变量
	private ImageButton mBack;
	private TextView mTitle;
	
	private String mStoretype;
	// 钱的信息
	private TextView mMYmoney;

	// 右上角编辑按钮
	private Button mIndent;

	// 添加商品功能模块
	private LinearLayout addLL;

	private LinearLayout mAddshop;

	private TextView mEdit;

	private TextView btTime;// 时间
	private TextView btSales;// 销量
	private TextView btPrice;// 价格

	private ImageView ivTime;
	private ImageView ivSales;
	private ImageView ivPrice;



	private String mUID;
	//对店铺信息修改
	private CircleImageView mImage;//修改用
	private ImageView mShopPC;//店铺图片
	private TextView mShopName;
	private TextView mThingNum;//商品数量
	private TextView mPromotions;
	//上拉刷新
	private boolean isMore = false;
	
	private DisplayImageOptions options;
	private DisplayImageOptions optionsA;
	private String newtime = "-1";
	private String updatetime = "-1";
	/**
	 * Decides in mHandler whether a response replaces the list (true) or appends to it; it starts
	 * true and nothing in this class sets it false, so every load replaces.
	 */
	private boolean isTop = true;
	
	/**
	 * Type code sent by the no-argument showData; it starts at "-1" and the handler only ever sets
	 * it back to "-1", so that overload always asks for type -1.
	 */
	private String prodtype = "-1";
	ArrayList<NeighborGoodsTypesBean> goodsTypes;
	
	
	// 适配器相关
	private int allNuml;
	
	private PullToRefreshListView mList;
	private ListView shopList;
	//数据
	ArrayList<NeighborShopDatilMsgBean> shopDetailList;
	ShopDetailShopAdapter showShopAdapter;
	protected static final int PERSON_DATA = 1001;
	
	/**
	 * Sort state per header: "" means inactive, "1" means the last request used the up-arrow order
	 * and "0" the down-arrow order; each sort method clears the other two flags, so after any sort
	 * tap only one flag is non-empty.
	 */
	String flagT = "";
	String flagS = "";
	String flagP = "";

	/**
	 * Runs on the main thread for each result HttpConn posts: it ends the pull-refresh animation
	 * and dismisses the dialog whatever msg.what is, and only PERSON_DATA then updates the screen.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if(mList!=null){
				mList.onRefreshComplete();
			}
			dismissDialog();
			ArrayList<NeighborShopDatilMsgBean> bean = null;
			switch (msg.what) {
			case PERSON_DATA:
				NeighborShopDatilMsgResponse mShopMessage = (NeighborShopDatilMsgResponse) msg.obj;
				mShopLOGO = mShopMessage.getStorephoto();
				mScroll = mShopMessage.getScroll();
				mMYmoney.setText(mShopMessage.getAcctmoney());
				mStoretype=mShopMessage.getStoretype();
				Log.i("mStoretype:::::", String.valueOf(mScroll));
				mThingNum.setText("商品数量:"+mShopMessage.getPnum().toString());
				// The image path from the response is appended to a fixed base URL; optionsA shows
				// nei_shop_sign while loading or when the URI is empty.
				ImageLoader.getInstance().displayImage(
						"http://shop-host.example/image"+mShopMessage.getScroll(), mShopPC,
						optionsA);
				mShopName.setText(mShopMessage.getSname());
				mPromotions.setText(mShopMessage.getAdments());
				ImageLoader.getInstance().displayImage(
						"http://shop-host.example/image"+mShopMessage.getHead(), mImage,
						options, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}

							@Override
							public void onLoadingFailed(FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								mImage.setImageBitmap(loadedImage);

							}

							@Override
							public void onLoadingCancelled() {
							}
						});
				
				// The adapter holds this same list object, so new items must go in through
				// clear/addAll plus notifyDataSetChanged rather than by assigning a new list; a
				// null or empty page leaves the old items on screen.
				if (isTop) {
					bean = mShopMessage.getList();
					if (null != bean && bean.size() > 0) {
						prodtype="-1";
						shopDetailList.clear();
						shopDetailList.addAll(bean);
						showShopAdapter.notifyDataSetChanged();
						// A bottom pull stays enabled only while the total count exceeds one page
						// of Constant.DATA_INT items.
						if (Constant.DATA_INT < allNuml) {
							isMore = true;
						} else {
							isMore = false;
						}
						mList.setPullFromBottom(isMore);
					}

				} else {
					// Append branch: keeps the current items and adds the new page after them.
					bean=mShopMessage.getList();
					if (bean != null && bean.size() > 0) {
						shopDetailList.addAll(bean);
						showShopAdapter.notifyDataSetChanged();
						mList.setPullFromBottom(isMore);
					}
				}
				
				break;

			}
			super.handleMessage(msg);
		}
	};

	

	public void setMyContentView() {
		setContentView(R.layout.neighbormyshop_detail);
		// goodsTypes is passed on to the adapter and to AddProductActivity; the shop uid is read
		// separately in findUi from the "UID" extra.
		shopMsg=(NeighborShopMsgBean)getIntent().getSerializableExtra("shopMsg");
		goodsTypes= (ArrayList<NeighborGoodsTypesBean>)getIntent()
				.getSerializableExtra("GoodsTypes");

		// findUi must come first because it sets mUID and creates shopDetailList and the adapter,
		// which the request and the handler rely on.
		findUi();
		
		showData();
		uiAction();

	}

	
	
	private void showData() {
		NeighborShopDatilMsgRequest request = new NeighborShopDatilMsgRequest();
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setUid(mUID);
		request.setType(prodtype);
		HttpConn.getIntance().NeighborShopDetail(mHandler, request);
	}
	
	/**
	 * Sort variant: sends the given type code instead of the prodtype field and leaves that field
	 * unchanged.
	 */
	private void showData(String prodtype) {
		NeighborShopDatilMsgRequest request = new NeighborShopDatilMsgRequest();
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setUid(mUID);
		request.setType(prodtype);
		HttpConn.getIntance().NeighborShopDetail(mHandler, request);
	}


	private void findUi() {
		mMYmoney = (TextView) findViewById(R.id.moneys);

		mMYmoney.setOnClickListener(this);
		mIndent = (Button) findViewById(R.id.menu_next);


		addLL = (LinearLayout) findViewById(R.id.addGoods);

		// 添加
		mAddshop = (LinearLayout) findViewById(R.id.addGoods);


		mBack = (ImageButton) findViewById(R.id.menu_back);
		mTitle = (TextView) findViewById(R.id.menu_title);// 标题
		mShopPC = (ImageView) findViewById(R.id.shop_photo);
		mShopPC.setOnClickListener(this);

		//时间
		btTime = (TextView) findViewById(R.id.time);
		//销量
		btSales = (TextView) findViewById(R.id.sales);
		//价格   
		btPrice = (TextView) findViewById(R.id.price);

		ivTime = (ImageView) findViewById(R.id.timeP);
		ivSales = (ImageView) findViewById(R.id.salesP);
		// UP DOWN
		ivPrice = (ImageView) findViewById(R.id.priceP);
		//用户头像图片修改用
		mImage = (CircleImageView) findViewById(R.id.shop_picutre);
		//编辑
		mEdit = (TextView) findViewById(R.id.editLL);
		//	店铺名称
		mShopName = (TextView) findViewById(R.id.shopName);
		//商品数量
		mThingNum = (TextView) findViewById(R.id.thingNum);
		//宣传语
		mPromotions = (TextView) findViewById(R.id.promotions);

		mList = (PullToRefreshListView) findViewById(R.id.shopListView);
		shopList = mList.getRefreshableView();
		shopList.setDividerHeight(0);


		mUID = (String) getIntent().getSerializableExtra("UID");

		// Takes the bean from the adapter view rather than from shopDetailList and passes its uid,
		// price and stock to PurchaseGoodsInterface.
		shopList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				NeighborShopDatilMsgBean typesB = (NeighborShopDatilMsgBean) adapter
						.getItemAtPosition(position);
				Intent intent = new Intent(NeighborMyShopDatailActivity.this,
						PurchaseGoodsInterface.class);
				intent.putExtra("GoodsID", typesB.getUid());
				intent.putExtra("GoodsPir", typesB.getPrice());
				intent.putExtra("GoodsStork", typesB.getStocks());
				startActivity(intent);
			}
		});

		// optionsA is for the shop banner with the nei_shop_sign placeholder, and options is for
		// the head image with the person_deauft placeholder; both cache in memory and on disc.
		optionsA = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.nei_shop_sign)
		.showImageForEmptyUri(R.drawable.nei_shop_sign)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		
		shopDetailList = new ArrayList<NeighborShopDatilMsgBean>();
		// The adapter gets mode "1" with the shop uid and goods types, and it shares
		// shopDetailList, which the handler changes in place.
		String type = "1";
		showShopAdapter = new ShopDetailShopAdapter(
				this, shopDetailList,type,
				 mUID,goodsTypes);
		

	}

	private void uiAction() {

		mIndent.setVisibility(View.VISIBLE);
		mIndent.setOnClickListener(this);

		addLL.setVisibility(View.VISIBLE);
		mAddshop.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mTitle.setText("我的店铺");
		shopList.setAdapter(showShopAdapter);

		// 时间
		btTime.setOnClickListener(this);
		// All flags start as "", so on first display every sort header is grey with the neutral
		// nei_shop icon.
		if ("".equals(flagT)) {
			btTime.setTextColor(Color.DKGRAY);
			ivTime.setBackgroundResource(R.drawable.nei_shop);

		}
		// 销量
		btSales.setOnClickListener(this);
		if ("".equals(flagS)) {
			btSales.setTextColor(Color.DKGRAY);
			ivSales.setBackgroundResource(R.drawable.nei_shop);
		}
		// 价格
		btPrice.setOnClickListener(this);
		if ("".equals(flagP)) {
			btPrice.setTextColor(Color.DKGRAY);
			ivPrice.setBackgroundResource(R.drawable.nei_shop);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next:
			Intent shopIntent = new Intent(NeighborMyShopDatailActivity.this,
					MyShopActivity.class);
			startActivity(shopIntent);
			break;
		// sortTime changes flagT before this check, so the arrow shows the order just requested,
		// and the other two headers return to grey.
		case R.id.time:
			sortTime();
			if (flagT == "1") {
				btTime.setTextColor(0xFFDD925B);
				ivTime.setBackgroundResource(R.drawable.nei_shop_up);
			} else if (flagT == "0") {
				btTime.setTextColor(0xFFDD925B);
				ivTime.setBackgroundResource(R.drawable.nei_shop_down);
			}

			btSales.setTextColor(Color.DKGRAY);
			ivSales.setBackgroundResource(R.drawable.nei_shop);

			btPrice.setTextColor(Color.DKGRAY);
			ivPrice.setBackgroundResource(R.drawable.nei_shop);
			break;
		case R.id.price:
			sortPrice();
			if (flagP == "1") {
				btPrice.setTextColor(0xFFDD925B);
				ivPrice.setBackgroundResource(R.drawable.nei_shop_up);
			} else if (flagP == "0") {
				btPrice.setTextColor(0xFFDD925B);
				ivPrice.setBackgroundResource(R.drawable.nei_shop_down);
			}

			btSales.setTextColor(Color.DKGRAY);
			ivSales.setBackgroundResource(R.drawable.nei_shop);

			btTime.setTextColor(Color.DKGRAY);
			ivTime.setBackgroundResource(R.drawable.nei_shop);

			break;
			// 店铺设置点击跳转
		case R.id.shop_photo:
			// Sends the name and promotion text as currently shown, plus values captured by the
			// handler; before the first response arrives, mScroll, mStoretype and mShopLOGO go out
			// as null.
			Intent intent = new Intent(this, ModifyShopActivity.class);
			intent.putExtra("name", mShopName.getText().toString());
			intent.putExtra("promotions", mPromotions.getText().toString());
			intent.putExtra("soller", mScroll);
			intent.putExtra("uid", mUID);
			intent.putExtra("TypesBean", getIntent().getSerializableExtra(
					"TypesBean"));
			intent.putExtra("Storetype", mStoretype);
			intent.putExtra("ShopLOGO", mShopLOGO);
			startActivity(intent);
			break;
		case R.id.moneys:
			Intent moneyIntent=new Intent(this,MyDingDongMSG.class);
			// The extra named shopid carries the displayed account money text.
			moneyIntent.putExtra("shopid",mMYmoney.getText().toString());
			startActivity(moneyIntent);
			break;
		case R.id.sales:
			sortSales();
			if (flagS == "1") {
				btSales.setTextColor(0xFFDD925B);
				ivSales.setBackgroundResource(R.drawable.nei_shop_up);
			} else if (flagS == "0") {
				btSales.setTextColor(0xFFDD925B);
				ivSales.setBackgroundResource(R.drawable.nei_shop_down);
			}

			btTime.setTextColor(Color.DKGRAY);
			ivTime.setBackgroundResource(R.drawable.nei_shop);

			btPrice.setTextColor(Color.DKGRAY);
			ivPrice.setBackgroundResource(R.drawable.nei_shop);
			break;
		// addLL and mAddshop both point at the addGoods view, so this is the single add-product
		// tap target.
		case R.id.addGoods:
			//添加商品
			Intent addIntent=new Intent(NeighborMyShopDatailActivity.this,AddProductActivity.class);
			addIntent.putExtra("uid", mUID);
			addIntent.putExtra("GoodsType",  goodsTypes);
			startActivity(addIntent);
			break;
		default:
			break;
		}

	}



	/**
	 * Alternates the price order. From "" or "0" it requests type "4" and sets the flag to "1";
	 * from "1" it requests "3" and sets "0". The caller reads the new flag afterwards to choose
	 * the arrow.
	 */
	private void sortPrice() {
		if ("".equals(flagP) || "0".equals(flagP)) {
			showData("4");
			flagP = "1";
		} else if ("1".equals(flagP)) {
			showData("3");
			flagP = "0";
		}
		flagS = "";
		flagT = "";

	}

	/**
	 * Same toggle for sales: from "" or "0" it requests type "6" and sets "1", and from "1" it
	 * requests "5" and sets "0".
	 */
	private void sortSales() {
		if ("".equals(flagS) || "0".equals(flagS)) {
			showData("6");
			flagS = "1";
		} else if ("1".equals(flagS)) {
			showData("5");
			flagS = "0";
		}
		flagP = "";
		flagT = "";
	}

	/**
	 * Example: a first tap with flagT "" sends type "2" and sets flagT to "1" (up arrow), a second
	 * sends "1" and sets "0" (down arrow), and a third sends "2" again. Clearing flagS and flagP
	 * makes time the only active sort.
	 */
	private void sortTime() {
		if ("".equals(flagT) || "0".equals(flagT)) {
			showData("2");
			flagT = "1";;
		} else if ("1".equals(flagT)) {
			showData("1");
			flagT = "0";
		}
		flagS = "";
		flagP = "";

	}

	/**
	 * Reloads whenever the activity returns to the foreground, for example after
	 * ModifyShopActivity or AddProductActivity. It uses the no-argument showData, so type "-1" is
	 * requested while the sort flags and arrows keep their last state.
	 */
	@Override
	protected void onRestart() {
		showData();
		super.onRestart();
	}

}
