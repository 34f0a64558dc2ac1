/*
 * Shows the app_qr_view layout under a share title; the back button is its only click listener,
 * and any click finishes the activity.
 */
package com.dd.community.business.base.setting;

import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

/**
 * 软件分享：显示下载本应用的二维码
 */
public class AppShareActivity extends BaseViewActivity implements View.OnClickListener {

	@Override
	public void setMyContentView() {
		setContentView(R.layout.app_qr_view);
		((TextView) findViewById(R.id.menu_title)).setText("软件分享");
		findViewById(R.id.menu_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
