/*
 * Shows two post options and opens PostMessageActivity for the chosen one, passing a code extra
 * ("6" or "share") and flag "1", then closes itself.
 */
package com.dd.community.new_business.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dd.community.R;
import com.dd.community.business.base.circle.PostMessageActivity;

/**
 * 生活界面
 */
public class LifeOneKeyActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_bus_life_onekey);
		findViewById(R.id.ic_finish).setOnClickListener(this);
		findViewById(R.id.peo).setOnClickListener(this);
		findViewById(R.id.tu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.peo:
			Intent intent = new Intent(this, PostMessageActivity.class);
			intent.putExtra("code", "6");
			intent.putExtra("flag", "1");
			startActivity(intent);
			// Finishing here keeps this menu off the back stack, so leaving the post screen does
			// not return to it.
			finish();
			break;
		case R.id.tu:
			Intent intent2 = new Intent(this, PostMessageActivity.class);
			intent2.putExtra("code", "share");
			intent2.putExtra("flag", "1");
			startActivity(intent2);
			finish();
			break;
		case R.id.ic_finish:
			finish();
			// Zero animation ids close the screen with no exit transition; onBackPressed does the
			// same.
			overridePendingTransition(0, 0);
			break;

		}

	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}
}
