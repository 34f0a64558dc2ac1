/*
 * Activity that shows a long toast from string resources and finishes inside onCreate, so it never
 * stays on screen.
 */
package com.dd.community.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dd.community.R;

/**
 * 微博分享：本机没有可用的微博客户端，提示后关闭
 */
public class WBAuthActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_LONG).show();
		finish();
	}
}
