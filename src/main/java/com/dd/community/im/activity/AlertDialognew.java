/*
 * Activity used as a message box: it shows the msg extra and closes when ok is called.
 */
package com.dd.community.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;

/**
 * 提示框：显示extra msg，点确定关闭
 */
public class AlertDialognew extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("msg"));
	}

	/**
	 * The public method with a View argument matches what an XML onClick attribute needs.
	 */
	public void ok(View view) {
		finish();
	}
}
