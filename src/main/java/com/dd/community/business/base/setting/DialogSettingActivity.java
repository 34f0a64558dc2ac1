/*
 * Shows the dialog settings menu, where the header back control closes the screen and the
 * blacklist entry opens BlacklistActivity. setMyContentView loads the layout, then findView binds
 * the views and registers this activity as their click listener, then fillUi writes the title. The
 * order matters because fillUi uses the titleTxt field that findView sets, and calling it first
 * would throw a NullPointerException.
 */
package com.dd.community.business.base.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.im.activity.BlacklistActivity;

public class DialogSettingActivity extends BaseViewActivity implements View.OnClickListener {
	
	private TextView titleTxt = null;
	private TextView msgPutView;
	private TextView blackView;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.setting_dia_view);
		findView();
		fillUi();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		msgPutView=(TextView)findViewById(R.id.msg_put);
		blackView=(TextView)findViewById(R.id.blacklist);
		msgPutView.setOnClickListener(this);
		blackView.setOnClickListener(this);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.dialog_set));
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.blacklist:
			i=new Intent(DialogSettingActivity.this,BlacklistActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

}
