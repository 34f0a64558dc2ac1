/*
 * Shows a payment page in a WebView and, when the user leaves, asks the server for the order's
 * state before moving on. The "webViewUrl" extra is rendered as HTML content. The "orderId",
 * "class" and "nowbuy" extras are kept so they can be forwarded. The back button and the hardware
 * back key both send the same OrderStateSearch request, whose answer reaches osHandler. On a
 * response with a non-empty state code, osHandler opens OrderStateSearchActivity and closes this
 * page.
 */
package com.dd.community.business.base.rent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.OrderStateSearchActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.utils.Constant;

public class PlaceAlipayWebviewActivity extends BaseViewActivity implements
		OnClickListener {

	WebView mWebView = null;
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ImageButton leftBtn = null;
	String alipaysubmit;
	private String orderId;
	private String orderClass;
	String buyType;
	private String loadUrl;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.alipay_webview_view);
		findView();
		fillUi();
	}

	private void findView() {
		orderClass = getIntent().getStringExtra("class");
		orderId = getIntent().getStringExtra("orderId");
		buyType = getIntent().getStringExtra("nowbuy");
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript and cookies are enabled, and a plain WebViewClient keeps link navigation
		// inside this view instead of handing it to an external browser.
		webSettings.setJavaScriptEnabled(true);
		loadUrl = getIntent().getStringExtra("webViewUrl");
		CookieManager.getInstance().setAcceptCookie(true);
		mWebView.setWebViewClient(new WebViewClient());
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
	}

	private void fillUi() {
		onLoading("");
		titleTxt.setText(getResources().getString(R.string.place_webview));
		// loadData treats the string as document markup, not as an address, so the extra must
		// carry HTML. loadData returns without waiting for the page, so the loading dialog is
		// dismissed almost at once.
		mWebView.loadData(loadUrl, "text/html", "utf-8");
		dismissDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			onLoading("");
			// The community code comes from the stored login entity, the phone number is sent both
			// as phone and as user id, and the order id comes from the launching intent.
			OrderStateSearchRequest orderRequest = new OrderStateSearchRequest();
			orderRequest.setCommcode(DataManager.getIntance(
					PlaceAlipayWebviewActivity.this).getLe().getCommcode());
			orderRequest.setPhone(DataManager.getIntance(
					PlaceAlipayWebviewActivity.this).getPhone());
			orderRequest.setOrderid(orderId);
			orderRequest.setUserid(DataManager.getIntance(
					PlaceAlipayWebviewActivity.this).getPhone());
			// The reply arrives on osHandler, which dismisses the loading dialog opened just
			// above.
			HttpConn.getIntance().OrderStateSearch(osHandler, orderRequest);
			break;
		default:
			break;
		}
	}

	private Handler osHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				// Only a response with a non-empty state code moves on; an empty one leaves the
				// user on this page with no message.
				if (prrResponse != null
						&& prrResponse.getStatecode().length() > 0) {
					Intent intent = new Intent(PlaceAlipayWebviewActivity.this,
							OrderStateSearchActivity.class);
					// msg.arg1 is passed on as a string under "score", next to the forwarded
					// purchase type and order class.
					intent.putExtra("score", String.valueOf(msg.arg1));
					intent.putExtra("nowbuy", buyType);
					intent.putExtra("orderDetail", prrResponse);
					intent.putExtra("class", orderClass);
					startActivity(intent);
					// Finishing here means that backing out of the order-state screen does not
					// return to the payment page.
					finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PlaceAlipayWebviewActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the same query as the menu button. super.onKeyDown is still called,
		// so the platform's default back handling also proceeds alongside the pending request.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onLoading("");
			OrderStateSearchRequest orderRequest = new OrderStateSearchRequest();
			orderRequest.setCommcode(DataManager.getIntance(
					PlaceAlipayWebviewActivity.this).getLe().getCommcode());
			orderRequest.setPhone(DataManager.getIntance(
					PlaceAlipayWebviewActivity.this).getPhone());
			orderRequest.setOrderid(orderId);
			orderRequest.setUserid(DataManager.getIntance(
					PlaceAlipayWebviewActivity.this).getPhone());
			HttpConn.getIntance().OrderStateSearch(osHandler, orderRequest);
		}
		return super.onKeyDown(keyCode, event);
	}
}
