/*
 * Shows the detail page of a points-mall product passed in as the "sn" extra and lets the user
 * pick a quantity, exchange it at once or add it to the server-side cart. The page's HTML detail
 * is fetched through HttpConn, and the result comes back on the handler, which loads it into the
 * WebView. The add button caps the quantity against the item's quota, counting what the local
 * MallCartData cart already holds. A broadcast receiver registered at startup lets other screens
 * close this page.
 */
package com.dd.community.business.base.integralmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.dd.MyShopCart;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AddCardRequest;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/***
 * 商品详情
 */
public class IntegraMallDetailActivity extends BaseViewActivity implements View.OnClickListener {
	private Button mDelBtn;// 减少
	private Button mAddBtn;// 增加
	private TextView mNumTxt;// 购买个数
	private Button mCartBtn;// 加入购物车
	private Button mPayBtn;// 立即兑换
	private WebView mGood;// 商品网页详情
	private int num = 1;
	private String amt = "0";
	/**
	 * Purchase limit parsed from the bean's quota string; it is compared against the cart total
	 * plus the current quantity.
	 */
	private int quotas=0;
	CommunityApplication cApplication = null;
	private String Quotas="";

	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goodsdetail_view);
		storeCount = getIntent().getStringExtra("shopStorCount");
		cApplication = new CommunityApplication();
		((TextView) findViewById(R.id.menu_title)).setText(R.string.shop_info);

		findViewById(R.id.menu_back).setOnClickListener(this);
		mCartBtn = (Button) findViewById(R.id.cart_btn);
		// shopB must be read before the quota lines below, which dereference it. The quota string
		// must be a decimal integer, or Integer.valueOf throws and the screen fails to open.
		shopB = (ShopBean) getIntent().getSerializableExtra("sn");
		Quotas = shopB.getQuotas();
		quotas = Integer.valueOf(Quotas);
		mPayBtn = (Button) findViewById(R.id.pay_btn);
		mDelBtn = (Button) findViewById(R.id.del_btn);
		mNumTxt = (TextView) findViewById(R.id.count_txt);
		mAddBtn = (Button) findViewById(R.id.add_btn);
		mGood = (WebView) findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mGood.getSettings().setDefaultTextEncodingName("UTF-8");
		mGood.getSettings().setUseWideViewPort(true);
		mGood.getSettings().setLoadWithOverviewMode(true);
		// The loading dialog opened by onLoading is closed here once the HTML detail finishes
		// rendering. On a failed request, the handler's error branch closes it instead.
		mGood.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				dismissDialog();
			}
		});
		mPayBtn.setText("立即兑换");
		mPayBtn.setOnClickListener(this);
		mDelBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		mCartBtn.setOnClickListener(this);
		mNumTxt.setText(String.valueOf(num));
		registerBoradcastReceiver();
		onLoading("");
		
		// The response arrives asynchronously on handler, so setup does not wait for it.
		final ShopRequest shopRequest = new ShopRequest();
		shopRequest.setCommcode(DataManager.getIntance(this).getCommcode());
		shopRequest.setPhone(DataManager.getIntance(this).getPhone());
		shopRequest.setUid(shopB.getUid());
		HttpConn.getIntance().shopview(handler, shopRequest);

	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ShopViewResponse ndb = (ShopViewResponse) msg.obj;// 输出返回的对象
				// Relative image paths in the returned detail HTML resolve against the fixed base
				// URL given here.
				mGood.loadDataWithBaseURL("http://shop-images.example/image", ndb.getDetail(), "text/html", "UTF-8", null);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, IntegraMallDetailActivity.this);
				dismissDialog();
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 获得选购列表里的某个商品的总数量
	 * 
	 * @param num
	 * @return
	 */
	private int getAllnum(int num) {
		// Only the first cart entry with the same uid is counted. Its count string must parse as
		// an integer. If no entry matches, the result is just num.
		int curtnum =0;
		for (int i = 0; i < MallCartData.getIntance().getCount(); i++) {
			if (MallCartData.getIntance().getShopBeans().get(i).getUid().equals(shopB.getUid())) {
				curtnum = Integer.parseInt(MallCartData.getIntance().getShopBeans().get(i).getCount());
				break;
			}
		}
		return curtnum + num;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:// 后退
			finish();
			break;
		case R.id.del_btn:// 减少
			if (num > 1) {
				num--;
				mNumTxt.setText(String.valueOf(num));
				amt = Arith.mul(shopB.getPoints(), String.valueOf(num));
			}
			break;
		case R.id.add_btn:// 增加
			// The limit test uses the cart quantity plus the current selection plus one. Example:
			// quota 5, 3 already in the cart and num 2 gives totNum 5; 5 + 1 > 5, so the toast
			// shows and num stays 2.
			int totNum =getAllnum(num);
			if (totNum + 1>quotas) {
				ToastUtil.showToast("您已超出限购数量", this);
				break;
			}
			num++;
			amt = Arith.mul(shopB.getPoints(), String.valueOf(num));
			mNumTxt.setText(String.valueOf(num));
			break;
		case R.id.pay_btn:// 立即兑换
			// The quantity is written onto the shared shopB before it is wrapped as a one-item
			// list for the order screen. The "nowbuy" flag marks this as a direct exchange rather
			// than a cart checkout.
			shopB.setCount(String.valueOf(num));
			ArrayList<ShopBean> sbs = new ArrayList<ShopBean>();
			sbs.add(shopB);
			Intent intent = new Intent(this, IntegraMallGoodOrderActivity.class);
			intent.putExtra("nowbuy", "Yes");
			intent.putExtra("type", sbs);
			startActivity(intent);
			break;
		case R.id.cart_btn:// 加入购物车
			addshop();
			break;
		}
	}
	private void addshop(){
		AddCardRequest acr = new AddCardRequest();
		acr.setCommcode(DataManager.getIntance(this).getCommcode());
		acr.setPhone(DataManager.getIntance(this).getPhone());
		acr.setUid(shopB.getUid());
		// The quantity is read from the counter text, which every change to num keeps equal to
		// num.
		acr.setNum(mNumTxt.getText().toString());
		HttpConn.getIntance().addshop(adhandler, acr);
	}
	private Handler adhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success the cart screen is opened. This page stays on the back stack.
			case Constant.MSG_OK_1:
				Intent intent1 = new Intent(IntegraMallDetailActivity.this, MyShopCart.class);
				startActivity(intent1);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, IntegraMallDetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};

	private ShopBean shopB;
	private String storeCount;

	/**
	 * 封装购物车里的商品实体，用于传递给产生订单
	 * 
	 * @param count
	 *            商品数量
	 */
	private ShopBean addCar(String count) {
		// The copy takes its stock from the "shopStorCount" intent extra and its quota from the
		// raw quota string, not from shopB.
		ShopBean shopBean = new ShopBean();
		shopBean.setCmmtnum(shopB.getCmmtnum());
		shopBean.setCount(count);
		shopBean.setCurtprice(shopB.getCurtprice());
		shopBean.setDate(shopB.getDate());
		shopBean.setIscommend(shopB.getIscommend());
		shopBean.setIshot(shopB.getIshot());
		shopBean.setIsintegration(shopB.getIsintegration());
		shopBean.setMerchantid(shopB.getMerchantid());
		shopBean.setMerchantname(shopB.getMerchantname());
		shopBean.setName(shopB.getName());
		shopBean.setNorms(shopB.getNorms());
		shopBean.setOrigprice(shopB.getOrigprice());
		shopBean.setPotname(shopB.getPotname());
		shopBean.setProductarea(shopB.getProductarea());
		shopBean.setUid(shopB.getUid());
		shopBean.setStocks(storeCount);
		shopBean.setPoints(shopB.getPoints());
		shopBean.setQuotas(Quotas);
		return shopBean;
	}

	/**
	 * 合并商品，加入购物车
	 * 
	 * @param goodsB
	 *            选中的商品对象
	 */
	private void CombineGoodsCounts(ShopBean goodsB, int num) {
		// If an entry with the same uid already exists, num is added to its count and its stock is
		// refreshed. Otherwise a new copy built by addCar is appended. Either way, the cart-total
		// broadcast follows.
		boolean inCart = false;// 购物列表中是否存在此商品
		for (int i = 0; i < MallCartData.getIntance().getCount(); i++) {
			if (MallCartData.getIntance().getShopBeans().get(i).getUid().equals(goodsB.getUid())) {

				int oldCount = Integer.parseInt(MallCartData.getIntance().getShopBeans().get(i).getCount());
				MallCartData.getIntance().getShopBeans().get(i).setStocks(storeCount);
				MallCartData.getIntance().getShopBeans().get(i).setCount(String.valueOf(oldCount + num));
				inCart = true;
				break;
			}
		}
		if (!inCart) {
			MallCartData.getIntance().getShopBeans().add(addCar(String.valueOf(num)));// 新增一条记录到购物车
		}
		updateMainCard();// 更新主界面的购物车总数
	}

	/***
	 * 更新购物车的数量
	 */
	private void updateMainCard() {
		// Receivers listening for this action refresh the cart count on the main screen.
		Intent intent = new Intent("com.dd.community.update.shop.card");
		sendBroadcast(intent);
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// The receiver is registered each time setMyContentView runs. Any sender of this action
		// finishes every open instance of the page.
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/***
	 * 定义BroadcastReceiver广播
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again even though the filter admits only this action.
			if (intent.getAction().equals("com.dd.community.finish_shopdetail")) {
				finish();// 关闭当前页面
			}
		}
	};
}
