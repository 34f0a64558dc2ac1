/*
 * Static success page for a loan supply step. It only inflates its layout and wires two header
 * actions: back finishes the activity and the other icon opens CommunityFinanceMemberActivity.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class CrowdfundingLoanSupplySuccessActivity extends BaseViewActivity
implements OnClickListener {
private ImageView backhome;
private ImageView massage;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_loan_supply_success);
		findUI();
		// uiAction depends on the views found just before, so the order of these calls matters.
		uiAction();
	}

	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		
	}

	private void uiAction() {
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			Intent intent3 = new Intent();
			// The member screen opens on top of this one, and this one is not finished.
			intent3.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
}
