/*
 * Shows one product's HTML description. setMyContentView reads the product id and name from the
 * launching Intent, sets up a zoomable WebView, opens a loading dialog and sends a shop-view
 * request whose reply arrives on handler. A successful reply loads the returned detail markup into
 * the WebView, and the dialog closes when the page finishes rendering. An error reply closes the
 * dialog at once and shows the message as a toast. A receiver for the "ShoppingCartCounts" action
 * is registered in onResume and unregistered in onDestroy.
 */
package com.dd.community.business.base.shopping;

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
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ShopRequest;
import com.dd.community.web.response.ShopViewResponse;
import com.dd.community.utils.Constant;

public class ProductDetailActivity extends BaseViewActivity implements View.OnClickListener{
	private WebView mGood;
	private TextView 	mNext;
	private String productId,productName;

	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.product_detail_view);
		productId = getIntent().getStringExtra("productid");
		productName = getIntent().getStringExtra("productname");
		TextView mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(productName);
		mNext = (TextView) findViewById(R.id.menu_next);
		mNext.setOnClickListener(this);
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		mGood = (WebView)findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);
		// Single-column layout, a wide viewport and overview mode together scale the server markup
		// to the screen width.
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mGood.getSettings().setDefaultTextEncodingName("UTF-8");
		mGood.getSettings().setUseWideViewPort(true);
		mGood.getSettings().setLoadWithOverviewMode(true);
		// On success the dialog opened by onLoading is closed here rather than in handler, so it
		// stays up until the HTML has rendered.
		mGood.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				dismissDialog();
			}
			
		});
		onLoading("");
	    ShopRequest sr  = new ShopRequest();
	    sr.setCommcode(DataManager.getIntance(this).getCommcode());
	    sr.setPhone(DataManager.getIntance(this).getPhone());
	    // The product id from the Intent is sent as the request uid; a missing extra leaves it
	    // null.
	    sr.setUid(productId);
	    HttpConn.getIntance().shopview(handler, sr);
	}

	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case Constant.MSG_OK_1:
				ShopViewResponse shopViewResponse = (ShopViewResponse) msg.obj;
				// The base URL lets relative resource paths in the detail markup resolve; the HTML
				// itself is passed inline as UTF-8 text.
				mGood.loadDataWithBaseURL("http://shop.example/image", shopViewResponse.getDetail(), "text/html", "UTF-8", null);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				dismissDialog();
				ToastUtil.showToast(errmsg,ProductDetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_back:
			finish();
			break;
		}
	}
	@Override
	protected void onResume() {
		try {
			// The null check stops the receiver from being registered again on every resume, so
			// one instance stays registered from the first onResume until onDestroy.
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
	updateShopCountsReceiver receiver;
	class updateShopCountsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String success = intent.getStringExtra("success");
			if (success != null) {
				if (success.equals("success")) {
				}
			}
		}

	}
	@Override
	protected void onDestroy() {
		// The try/catch absorbs the exception thrown when the receiver was never registered, for
		// example if the activity is destroyed before its first onResume.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
	}
}
