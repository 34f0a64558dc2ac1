/*
 * Shows the result of a product reservation from intent extras. A result_code of "0" means a
 * repeat booking: the screen shows the duplicate message, swaps the images and hides two rows.
 * Otherwise it shows advisor wording chosen by product type, plus the consultant's name and phone.
 * The reservation code is shown in both cases. The finish button goes to the crowdfunding main
 * screen and closes this one.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class CrowdfundingInvestmentOrderSuccessActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageView backhome;// 返回键
	private Button finishView;
	private ImageView massage;
	private TextView limit_num;

	private TextView left_num;

	private ImageView activity_image1;
	private TextView people_order;
	private View line_two;

	private LinearLayout relativeLayout4;
	private LinearLayout relativeLayout6;
	private LinearLayout relativeLayout7;
	private LinearLayout relativeLayout8;

	private TextView suggest_msg;
	private TextView communicate_person;
	private ImageView activity_image;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_investment_order_success);
		findUI();
		uiAction();

	}

	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		limit_num = (TextView) findViewById(R.id.limit_num);
		left_num = (TextView) findViewById(R.id.left_num);
		activity_image = (ImageView) findViewById(R.id.activity_image);
		activity_image1 = (ImageView) findViewById(R.id.activity_image1);
		people_order = (TextView) findViewById(R.id.people_order);
		finishView = (Button) findViewById(R.id.finishView);
		line_two = findViewById(R.id.line_two);
		relativeLayout4 = (LinearLayout) findViewById(R.id.relativeLayout4);
		relativeLayout6 = (LinearLayout) findViewById(R.id.relativeLayout6);
		relativeLayout7 = (LinearLayout) findViewById(R.id.relativeLayout7);
		relativeLayout8 = (LinearLayout) findViewById(R.id.relativeLayout8);
		suggest_msg = (TextView) findViewById(R.id.suggest_msg);
		communicate_person = (TextView) findViewById(R.id.communicate_person);
	}

	private void uiAction() {
		backhome.setOnClickListener(this);
		finishView.setOnClickListener(this);
		massage.setOnClickListener(this);
		// Each extra is read as a Serializable and cast to String; result_code, and productType
		// when the booking is not a repeat, are dereferenced, so the caller must supply them.
		String rand_code = (String) getIntent().getSerializableExtra("rand_code");
		String consultant = (String) getIntent().getSerializableExtra("consultant");
		String mobile = (String) getIntent().getSerializableExtra("mobile");
		String appointment_time = (String) getIntent().getSerializableExtra("appointment_time");
		String result_code = (String) getIntent().getSerializableExtra("result_code");
		String productType = (String) getIntent().getSerializableExtra("productType");
		if (result_code.equals("0")) {
			people_order.setText("您已重复预约！");
			activity_image1.setVisibility(View.VISIBLE);
			activity_image.setVisibility(View.GONE);
			suggest_msg.setText("请至个人中心查看您的预约状态。");
			relativeLayout7.setVisibility(View.GONE);
			relativeLayout8.setVisibility(View.GONE);
		} else {
			// Product type "3" uses the bank-advisor wording; every other type gets the general
			// wording.
			if (productType.equals("3")) {
				suggest_msg.setText("银行理财顾问将会在正常工作日时间一个工作日内与您联系");
			} else {
				suggest_msg.setText("理财顾问将会在正常工作日时间一个工作日内与您联系");
			}

			communicate_person.setText("如果有问题请咨询理财顾问：" + consultant + " " + mobile + "。");
		}

		// Set after both branches, so the code appears whether or not the booking was a repeat.
		limit_num.setText("您的预约码：" + rand_code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			this.finish();
			break;
		case R.id.massage:
			Intent intent3 = new Intent();
			intent3.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent3);
			break;
		case R.id.finishView:
			Intent intent = new Intent();
			intent.setClass(this, CrowdfundingMainActivity.class);
			startActivity(intent);
			// Finishing after starting the main screen means Back from there does not return to
			// this result page.
			this.finish();
			break;

		default:
			break;
		}
	}

}
