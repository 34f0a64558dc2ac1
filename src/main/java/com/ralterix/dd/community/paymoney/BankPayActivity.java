/*
 * Shows a bank payment page in a WebView for the voucher passed in the url extra, with a loading
 * dialog while the page loads. Pressing back does not close the screen directly; it queries the
 * order state instead. A reply with a non-empty state code opens PropertyPaySuccessActivity and
 * clears this activity from the stack. The WebView is set up lazily in onResume, after
 * setMyContentView has built the page address.
 */
package com.ralterix.dd.community.paymoney;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.estate.ActivityManager;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BankPayActivity extends BaseViewActivity implements
		View.OnClickListener {

	private TextView title;
	private ImageView backhome;
	private WebView mWebView;
	// Voucher code from the intent, used both in the page address and as the order id for the
	// state query.
	private String url;
	private String tempUrl;
	private String classStr = "com.ralterix.dd.community.paymoney.BankPayActivity";
	// True while no loading dialog has been opened for the current page load; reset when progress
	// reaches 100.
	private boolean firstFlag = true;

	ActivityManager activityManager;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_bank);
		url = getIntent().getStringExtra("url");
		// The page address is the configured host followed by the payment path, with the voucher
		// code as query parameter.
		tempUrl = HttpPostManager.host("http://203.0.113.10/")
				+ "/ddweb/icbcpay/submiticbc?voucherCode="
				+ url;
		activityManager = ActivityManager.getInstance();
	}

	@Override
	protected void onResume() {
		// Guard so the WebView is configured and loaded only on the first resume, not again when
		// returning to the screen.
		if (null == mWebView) {
			init();
		}
		super.onResume();
	}

	// 初始化
	private void init() {

		mWebView = (WebView) findViewById(R.id.webview);
		title = (TextView) findViewById(R.id.menu_title);
		title.setText(R.string.pay_type_icbc);
		backhome = (ImageView) findViewById(R.id.menu_back);

		backhome.setOnClickListener(this);
		// 设置支持JavaScript
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Exposes clickOnAndroid to page scripts under the name demo. The call is posted to
		// handler so that the WebView is touched on the main thread, where it runs the page's wave
		// function.
		mWebView.addJavascriptInterface(new Object() {
			public void clickOnAndroid() {
				handler.post(new Runnable() {
					public void run() {
						mWebView.loadUrl("javascript:wave()");
					}
				});
			}
		}, "demo");

		onLoading("");
		if (null != mWebView) {
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					// Closes the dialog one second after the page finishes.
					handler.postDelayed(new Runnable() {
						public void run() {
							dismissDialog();
						}
					}, 1000);
				}
			});
			mWebView.loadUrl(tempUrl);
		}

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				System.out.println(" progress == " + progress);
				// Opens the dialog once per load, at the first partial progress value, and closes
				// it at 100.
				if (100 != progress && firstFlag) {
					firstFlag = false;
					onLoading("");
				} else if (100 == progress) {
					firstFlag = true;
					dismissDialog();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// Back triggers the order-state check rather than finishing.
			searchData();
			break;

		default:
			break;
		}
	}
	

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};
	
	private void searchData() {
		OrderStateSearchRequest prr = new OrderStateSearchRequest();
		prr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		prr.setPhone(DataManager.getIntance(this).getPhone());
		prr.setOrderid(url);
		prr.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().OrderStateSearch(osHandler, prr);
	}
	
	private Handler osHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				System.out.println(" prrResponse == " + prrResponse);
				// An empty state code leaves the user on this page.
				if (prrResponse != null
						&& prrResponse.getStatecode().length() > 0) {
					Intent intent =new Intent(BankPayActivity.this, PropertyPaySuccessActivity.class);
					intent.putExtra("score", String.valueOf(msg.arg1));
					intent.putExtra("nowbuy", "NO");
					intent.putExtra("orderDetail", prrResponse);
					intent.putExtra("class", classStr);
					startActivity(intent);
					// Pops the activity stack after starting the success screen, then finishes
					// this one.
					activityManager.popAllActivity(BankPayActivity.class);
					finish();
					
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, BankPayActivity.this);
				break;

			}
			super.handleMessage(msg);
		};
	};
}
