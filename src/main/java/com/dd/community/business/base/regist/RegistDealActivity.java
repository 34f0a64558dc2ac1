/*
 * Shows the user agreement screen. Setup loads the layout, looks up the title and body text views,
 * and makes the back button finish the activity. It then reads the raw agreement resource as
 * UTF-8, line by line, and shows the whole text in the body view.
 */
package com.dd.community.business.base.regist;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 注册用户条款
 * */
public class RegistDealActivity extends BaseViewActivity implements
		OnClickListener {
	private TextView titleTxt = null;
	private TextView showDeal = null;

	/**
	 * findView must run before fillUi, because fillUi writes into the views that findView looks
	 * up.
	 */
	@Override 
	public void setMyContentView() {
		setContentView(R.layout.regist_deal_view);
		findView();
		fillUi();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		showDeal = (TextView) findViewById(R.id.show_deal_txt);
	}

	private void fillUi() {
		InputStream dealFile = getResources().openRawResource(R.raw.user_deal);
		StringBuffer stringBuffer = new StringBuffer();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(dealFile,"utf-8"));
			String line = null;
			while ((line = br.readLine()) != null) {
				// readLine strips line terminators, so each line gets "\r\n" added back; a
				// two-line file ends up as two lines, each followed by a break.
				stringBuffer.append(line + "\r\n");
			}
		} catch (Exception e) {
			// If reading fails partway, the lines already read are still shown.
			e.printStackTrace();
		} finally {
			try {
				dealFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		titleTxt.setText(R.string.regist_deal_txts);
		showDeal.setText(stringBuffer.toString());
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
