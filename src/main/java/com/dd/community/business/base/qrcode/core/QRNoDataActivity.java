/*
 * Shows a titled page for a scan that returned no data. Both the on-screen back button and the
 * hardware back key start HomeActivity and finish this activity.
 */
package com.dd.community.business.base.qrcode.core;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.new_business.main.HomeActivity;

public class QRNoDataActivity extends BaseViewActivity implements
		View.OnClickListener {
	/** detail view **/
	private ImageButton backBtn = null;
	private TextView titleTxt = null;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.qr_no_scan_data);
		findView();
		fillUi();

	}

	private void findView() {
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setBackgroundResource(R.drawable.back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);

	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.scan_qr_title));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// HomeActivity is started before finishing, so leaving this page goes to the home
			// screen.
			Intent intent=new Intent(QRNoDataActivity.this,HomeActivity.class);
			startActivity(intent);
			QRNoDataActivity.this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * On the back key, HomeActivity is started and this activity finished before the event is
	 * passed to super. Other keys go straight to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent(QRNoDataActivity.this,HomeActivity.class);
			startActivity(intent);
			QRNoDataActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
