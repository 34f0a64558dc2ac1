/*
 * Offers post shortcuts that each open PostMessageActivity with a code extra and then close this
 * screen. On creation it also fetches the user's data, and the returned integration value is
 * stored as points in DataManager. The request runs through HttpConn with mhandler as the reply
 * target, and only a MSG_OK_1 reply is used.
 */
package com.dd.community.new_business.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dd.community.R;
import com.dd.community.business.base.circle.PostMessageActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdmainmesRequest;
import com.dd.community.web.response.DdmainmesResponse;
import com.dd.community.utils.Constant;

/**
 * 一键功能界面
 */
public class OneKeyActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_bus_onekey);
		findViewById(R.id.ic_finish).setOnClickListener(this);
		findViewById(R.id.help).setOnClickListener(this);
		findViewById(R.id.pro).setOnClickListener(this);
		findViewById(R.id.peo).setOnClickListener(this);
		findViewById(R.id.l_peo).setOnClickListener(this);
		findViewById(R.id.tu).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		getCode();
	}

	/**
	 * Builds the request from the phone and community code held by DataManager, sending the phone
	 * as the user id as well. The reply arrives on mhandler.
	 */
	public void getCode(){
		DdmainmesRequest dr = new DdmainmesRequest();
		dr.setPhone(DataManager.getIntance(this).getPhone());
		dr.setUserid(DataManager.getIntance(this).getPhone());
		dr.setCommcode(DataManager.getIntance(this).getCommcode());
		HttpConn.getIntance().ddmainmes(mhandler, dr);
	}

	private Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdmainmesResponse dr=(DdmainmesResponse)msg.obj;
				// Stores the reply's integration as the points value in DataManager.
				DataManager.getIntance(OneKeyActivity.this).setPoints(dr.getIntegration());
				break;

			// Any other message, including errors, is dropped without notice.
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Paired ids share one target: tu and share both send "share", and peo and l_peo both send
		// "6". Unlike the life menu, no flag extra is set.
		case R.id.tu:
		case R.id.share:
			Intent intent = new Intent(this, PostMessageActivity.class);
			intent.putExtra("code", "share");
			startActivity(intent);
			finish();
			break;
		case R.id.peo:
		case R.id.l_peo:
			Intent intent2 = new Intent(this, PostMessageActivity.class);
			intent2.putExtra("code", "6");
			startActivity(intent2);
			finish();
			break;
		case R.id.pro:
			Intent intent3 = new Intent(this, PostMessageActivity.class);
			intent3.putExtra("code", "exchangegoods");
			startActivity(intent3);
			finish();
			break;
		case R.id.help:
			Intent intent4 = new Intent(this, PostMessageActivity.class);
			intent4.putExtra("code", "neighbourhelp");
			startActivity(intent4);
			finish();
			break;
		case R.id.ic_finish:
			finish();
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
