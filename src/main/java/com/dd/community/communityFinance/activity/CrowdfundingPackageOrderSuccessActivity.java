/*
 * Confirms a crowdfunding package purchase and reports it to the server once on start. The request
 * uses the deal_id, deal_item_id, buy_num and order_num extras set by the order screen, plus the
 * stored phone as user_id. Its reply goes to a handler that does nothing, so the screen looks the
 * same whether the report succeeds or fails. Back closes the screen, and both the finish text and
 * the finish button open the crowdfunding main screen.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.utils.DataManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingPackageOrderSuccessActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageView backhome, activity_image, activity_image1;
	private TextView limit_num;
	private TextView finishView;
	private Button finishViewBtn;
	private TextView left_num;
	private TextView people_order;
	private LinearLayout relativeLayout6;
	private LinearLayout relativeLayout7;
	private View line_two;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project_appointment_success);
		findUI();
		uiAction();
	}

	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		limit_num = (TextView) findViewById(R.id.limit_num);
		left_num = (TextView) findViewById(R.id.left_num);
		activity_image = (ImageView) findViewById(R.id.activity_image);
		activity_image1 = (ImageView) findViewById(R.id.activity_image1);
		people_order = (TextView) findViewById(R.id.people_order);
		finishView = (TextView) findViewById(R.id.finishView);
		finishViewBtn = (Button) findViewById(R.id.finishViewBtn);
		line_two = findViewById(R.id.line_two);
		relativeLayout6 = (LinearLayout) findViewById(R.id.relativeLayout6);
		relativeLayout7 = (LinearLayout) findViewById(R.id.relativeLayout7);

	}

	private void uiAction() {
		backhome.setOnClickListener(this);
		finishView.setOnClickListener(this);
		finishViewBtn.setOnClickListener(this);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appctl", "appDeals"));
		params.add(new BasicNameValuePair("act", "deal_appointment"));
		// A missing extra gives null here, so the pair is sent with a null value.
		params.add(new BasicNameValuePair("deal_id", (String) getIntent().getSerializableExtra("deal_id")));
		params.add(new BasicNameValuePair("deal_item_id", (String) getIntent().getSerializableExtra("deal_item_id")));
		params.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
		params.add(new BasicNameValuePair("buy_num", (String) getIntent().getSerializableExtra("buy_num")));
		params.add(new BasicNameValuePair("order_num", (String) getIntent().getSerializableExtra("order_num")));
		// The reply is ignored by paySuccessHandler, so nothing on screen depends on it.
		HttpConn.getIntance().PaySuccess(paySuccessHandler, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		// Opens the main screen without finishing this one, so it stays on the back stack; the
		// button below does the same.
		case R.id.finishView:
			// 回到众筹首页
			Intent intent = new Intent();
			intent.setClass(CrowdfundingPackageOrderSuccessActivity.this, CrowdfundingMainActivity.class);
			startActivity(intent);
			break;
		case R.id.finishViewBtn:
			// 回到众筹首页
			Intent intent0 = new Intent();
			intent0.setClass(CrowdfundingPackageOrderSuccessActivity.this, CrowdfundingMainActivity.class);
			startActivity(intent0);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Its empty body means the server's answer to deal_appointment is neither checked nor shown.
	 */
	private Handler paySuccessHandler = new Handler() {

		public void handleMessage(Message msg) {
			
		};
	};
}
