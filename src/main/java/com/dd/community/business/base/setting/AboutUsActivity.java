/*
 * Shows the about-us screen: it loads the layout, puts the about-us title in the header and a
 * fixed version label in the body, and closes the activity when the header back control is tapped.
 */
package com.dd.community.business.base.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

/** 
 * 
 * 关于我们
 * 
 */
public class AboutUsActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageButton mBackBtn;

	private TextView mTitle;
	private TextView versionTxt;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.setting_aboutus_view);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.about_us);	
		versionTxt=(TextView)findViewById(R.id.abo_us_version);
		// The version shown is this literal, so it stays the same unless the string here is
		// edited.
		versionTxt.setText("v3.1.1");
		findViewById(R.id.menu_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

}
