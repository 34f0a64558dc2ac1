/*
 * Shows either contract text or a web page, chosen by the "titleName" extra. onCreate fills the
 * title and, for "合同文本" or "查看详细", the contract text. init builds the progress dialog, the handler
 * that shows or hides it, and the WebView with its clients. For "常见问题", loadurl opens the "url"
 * extra. Message 0 from loadurl shows the dialog, and message 1 hides it once the page reports
 * 100% progress.
 */
package com.dd.community.communityFinance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class ProductAgreementActivity extends BaseViewActivity implements
		View.OnClickListener {
	private RelativeLayout relativeLayout;
	private TextView contract, menu_title;
	private ImageView backhome,massage;
	ProgressDialog pd;
	Handler handler;
	// 这里我们使用WebView
	WebView wv;

	@Override
	public void setMyContentView() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crowdfunding_product);

		
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);

		menu_title = (TextView) findViewById(R.id.menu_title);
		contract = (TextView) findViewById(R.id.contract);
		// The "titleName" extra is required; without it the equals calls below throw
		// NullPointerException.
		String titleName = getIntent().getStringExtra("titleName");
		menu_title.setText(titleName);
		massage = (ImageView) findViewById(R.id.massage);
		massage.setOnClickListener(this);
		// Contract text appears only for these two titles and only when a "contract" extra is
		// present.
		if (titleName.equals("合同文本") ||titleName.equals("查看详细")) {
			String contractVal = getIntent().getStringExtra("contract");
			if (contractVal != null) {
				contract.setVisibility(View.VISIBLE);
				contract.setText(contractVal);
			}
		}

		// init must run before the "常见问题" branch, because wv and handler are only created there
		// and loadurl uses both.
		init();
		if (titleName.equals("常见问题")) {
			String url = getIntent().getStringExtra("url");
			if (url != null) {
				massage.setVisibility(View.VISIBLE);
				wv.setVisibility(View.VISIBLE);
				loadurl(wv, url);
			}
		}

	}

	// 初始化进度对话框和WebView，在onCreate()中调用。
	public void init() {

		// The dialog is created hidden; it is shown only by message 0.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage("数据载入中，请稍候！");
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Message 0 shows the dialog and 1 hides it; any other code is ignored.
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					case 0:
						pd.show(); // 显示进度对话框
						break;
					case 1:
						pd.hide(); // 隐藏进度对话框
						break;
					}
				}

				super.handleMessage(msg);
			}

		};

		wv = (WebView) findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true); // 可用JavaScript

		// 设置滚动条的样式。可以选择SCROLLBARS_OUTSIDE_OVERLAY或SCROLLBARS_INSIDE_INSET显示。
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// WebViewClien主要帮助WebView处理各种通知、请求事件
		wv.setWebViewClient(new WebViewClient() {
			// shouldOverrideUrlLoading：在网页上的所有加载都经过这个方法
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded again through loadurl in this same WebView, so the dialog
				// shows on each navigation. Returning true stops the WebView from handling the URL
				// itself.
				loadurl(view, url); // 载入网页
				return true;
			}
		});

		// WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题、加载进度等。
		wv.setWebChromeClient(new WebChromeClient() {

			// onProgressChanged：获得加载进度的改变
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Only a full 100 hides the dialog; lower progress values leave it on screen.
				if (progress == 100) {
					handler.sendEmptyMessage(1); // 当载入到100%时，关闭进度对话框
				}
				super.onProgressChanged(view, progress);
			}
		});
		backhome = (ImageView) findViewById(R.id.backhome);
		backhome.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// 在新线程中显示进度对话框并载入网页 (the page itself loads on the UI thread, as WebView requires)
	public void loadurl(final WebView view, final String url) {
		// The handler was created on the UI thread in init, so the dialog is shown on that thread
		// even though this thread sends the message.
		new Thread() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0); // 显示进度对话框
				view.post(new Runnable() {
					@Override
					public void run() {
						view.loadUrl(url); // 载入网页
					}
				});
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.massage:
			intent.setClass(ProductAgreementActivity.this,
					CommunityFinanceMemberActivity.class);
			startActivity(intent);
			break;
		case R.id.backhome:
			finish();
			break;
		default:
			break;
		}
	}

	
}
