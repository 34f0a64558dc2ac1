/*
 * Shows one product as a display-only page: the HTML detail fetched from the server goes into a
 * WebView, and a badge shows the cart count. setMyContentView wires the views and registers a
 * receiver that closes the page on the finish_shopdetail broadcast. It then shows a loading dialog
 * and sends a ShopRequest with the GoodsID extra through HttpConn.shopview. The reply reaches
 * handler, which loads the HTML, and the WebViewClient closes the dialog when the page finishes.
 * The quantity, cart and buy controls only show a toast, and the comments action opens
 * ShopCommentListActivity for the same goods ID.
 */
package com.dd.community.business.base.neighborshop;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.shopping.CartData;
import com.dd.community.business.base.shopping.ShopCommentListActivity;
import com.dd.community.custom.view.BadgeView;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.utils.Constant;

public class PurchaseGoodsInterface extends BaseViewActivity implements
		View.OnClickListener {
private WebView mGood;

	private Button mAddBtn;
	private Button mDelBtn;
	private TextView vAmtTxt;
	private TextView mNumTxt;
	private Button mPayBtn;
	private Button mCartBtn;
	private TextView shopCard;
	private BadgeView badge;
	/**
	 * The quantity starts at 1 and is shown once; no click changes it, because add and delete only
	 * show a toast.
	 */
	private int num = 1;

	private String amt = "0";

	private int quotas = 0;
	private TextView mNext;

	CommunityApplication cApplication = null;

	@Override
	public void setMyContentView() {

		setContentView(R.layout.shopping_goodsdetail_view);
		cApplication = new CommunityApplication();

		((TextView) findViewById(R.id.menu_title))
				.setText(R.string.shop_info);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mCartBtn = (Button) findViewById(R.id.cart_btn);
		shopCard = (TextView) findViewById(R.id.card);
		shopCard.setOnClickListener(this);
		// The cart view is hidden but still acts as the anchor the badge attaches to.
		shopCard.setVisibility(View.INVISIBLE);
		mPayBtn = (Button) findViewById(R.id.pay_btn);
		mDelBtn = (Button) findViewById(R.id.del_btn);
		mNumTxt = (TextView) findViewById(R.id.count_txt);

		vAmtTxt.setText(String.format(getString(R.string.pay_rmb),
				getIntent().getSerializableExtra("GoodsPir")));

		mAddBtn = (Button) findViewById(R.id.add_btn);

		 mNext = (TextView) findViewById(R.id.menu_next);
		mNext.setText(getResources().getString(R.string.shop_comments));
		mNext.setOnClickListener(this);

		
		RelativeLayout tb = (RelativeLayout) findViewById(R.id.bottominfo);
		// The bottom info bar is hidden for this display-only page.
		tb.setVisibility(View.GONE);
		mGood = (WebView) findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mGood.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
		// 设置此属性，可任意比例缩放
		mGood.getSettings().setUseWideViewPort(true);
		mGood.getSettings().setLoadWithOverviewMode(true);

		mGood.setWebViewClient(new WebViewClient() {
			// The loading dialog shown before the request closes here once the HTML has rendered,
			// not in handler.
			public void onPageFinished(WebView view, String url) {
				dismissDialog();
			}

		});
		mPayBtn.setText("立即购买");

		mPayBtn.setOnClickListener(this);
		mDelBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		mCartBtn.setOnClickListener(this);

		mNumTxt.setText(String.valueOf(num));

		/* 注册广播 */
		registerBoradcastReceiver();

		badge = new BadgeView(this, shopCard);
		showBage();
		onLoading("");
		ShopRequest sr=new ShopRequest();
		sr.setCommcode(DataManager.getIntance(this).getCommcode());
		sr.setPhone(DataManager.getIntance(this).getPhone());
		// The goods ID extra is turned into a string with toString; menu_next reads it the same
		// way.
		sr.setUid(getIntent().getSerializableExtra("GoodsID").toString());
		HttpConn.getIntance().shopview(handler, sr);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:

				ShopViewResponse ndb = (ShopViewResponse) msg.obj;
				// The detail HTML is loaded with a fixed base URL, so relative image paths in it
				// resolve against that address.
				mGood.loadDataWithBaseURL("http://shop.example/image",
						ndb.getDetail(), "text/html", "UTF-8", null);
				break;
			case Constant.MSG_OTHER_ERROR:

				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PurchaseGoodsInterface.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void registerBoradcastReceiver() {

		IntentFilter myIntentFilter = new IntentFilter();
		// Any broadcast with this action closes the page.
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(
					"com.dd.community.finish_shopdetail")) {
				finish();
			}
		}
	};

	private void showBage() {

		// The count is read once from the CartData singleton when the page opens; 0 hides the
		// badge, and 3 shows "3".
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

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		
		case R.id.menu_next:
			// Only the uid is set on the bean passed to the comment list as "shopB".
			ShopBean shopB=new ShopBean();
			shopB.setUid(getIntent().getSerializableExtra("GoodsID").toString());
			Intent intent_next = new Intent(this,ShopCommentListActivity.class);
			intent_next.putExtra("shopB", shopB );
			startActivity(intent_next);
			break;
		case R.id.del_btn:
			// Every purchase-related control shows the same toast saying the page is display-only.
			ToastUtil.showToast("展示界面，不可操作！", this);
			break;
		case R.id.add_btn:
			ToastUtil.showToast("展示界面，不可操作！", this);
			break;
		case R.id.pay_btn:
			ToastUtil.showToast("展示界面，不可操作！", this);
			break;
		case R.id.cart_btn:
			ToastUtil.showToast("展示界面，不可操作！", this);
			break;
		case R.id.card:
			ToastUtil.showToast("展示界面，不可操作！", this);
			break;
		}
	}
}
