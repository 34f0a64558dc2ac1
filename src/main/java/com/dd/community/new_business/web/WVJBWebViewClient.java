/*
 * Logging stays off until enableLogging is called. After that, each finished page load writes its
 * URL to the debug log before the default handling runs.
 */
package com.dd.community.new_business.web;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 首页网页的WebViewClient，开启日志后记录加载的页面
 */
public class WVJBWebViewClient extends WebViewClient {
	/**
	 * This flag is never reset once it is turned on.
	 */
	private boolean logging = false;

	public WVJBWebViewClient(WebView webView) {
	}

	public void enableLogging() {
		logging = true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (logging) {
			Log.d("WVJBWebViewClient", "onPageFinished: " + url);
		}
		super.onPageFinished(view, url);
	}
}
