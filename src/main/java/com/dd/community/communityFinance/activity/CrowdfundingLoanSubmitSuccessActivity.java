/*
 * Confirms that a loan application was submitted. It writes the chosen bank name, passed in the
 * starting Intent, into two lines of text. The back icon finishes the activity and the other
 * header icon opens CommunityFinanceMemberActivity.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class CrowdfundingLoanSubmitSuccessActivity extends BaseViewActivity
implements OnClickListener {
private ImageView backhome;
private ImageView massage;
private TextView left_num1,left_num2;
	/**
	 * Starts as an empty string and is replaced in uiAction by the value of the Intent extra.
	 */
	String bankName = "";
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_loan_submit_success);
		findUI();
		uiAction();
	}

	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		left_num1 = (TextView) findViewById(R.id.left_num1);
		left_num2 = (TextView) findViewById(R.id.left_num2);
		
	}

	private void uiAction() {
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);
		// The caller must store a String under "bankName"; any other Serializable type fails this
		// cast. The texts say the application went to this bank and that the bank will call within
		// one working day.
		bankName = (String)getIntent().getSerializableExtra("bankName");
		left_num1.setText("您好，您的贷款申请已提交至"+bankName+"，");
		left_num2.setText(bankName+"会在一个工作日与您联系，谢谢。");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			Intent intent3 = new Intent();
			intent3.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
}
