/*
 * Sets Constant.SHOW_ADVERT to "0" as it opens, then shows the ImageUtil.AdvertUrl page in a
 * JavaScript-enabled WebView until back is pressed.
 */
package com.dd.community.business.base.login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.Constant;
import com.dd.community.utils.ImageUtil;

/**
 * 欢迎页点开的广告：登录页打开一次，显示广告的网页
 */
public class AdvertUrlWebViewActivity extends BaseViewActivity implements View.OnClickListener {

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_adver_web);
		Constant.SHOW_ADVERT = "0";
		findViewById(R.id.menu_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of opening an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(ImageUtil.AdvertUrl);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
