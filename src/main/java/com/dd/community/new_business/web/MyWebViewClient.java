/*
 * WVJBWebViewClient subclass that adds no behaviour; it only forwards the WebView to its parent.
 */
package com.dd.community.new_business.web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 首页、生活顾问页嵌入网页用的WebViewClient
 */
public class MyWebViewClient extends WVJBWebViewClient {
	public MyWebViewClient(WebView webView, Activity activity) {
		super(webView);
	}
}
