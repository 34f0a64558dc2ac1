/*
 * Shows a static subscription-process page, and its only behavior is the two header buttons: back
 * closes the activity and massage opens CommunityFinanceMemberActivity.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class CrowdfundingInvestmentProductSubscriptionProcessActivity
		extends BaseViewActivity implements View.OnClickListener{

	private ImageView backhome,massage;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_investment_product_subscription_process);
		// findUI runs before uiAction because the listeners are attached to the views it binds.
		findUI();
		uiAction();
	}

	private void findUI() {
		
		backhome = (ImageView)findViewById(R.id.backhome);
		massage = (ImageView)findViewById(R.id.massage);
	}

	private void uiAction() {

		backhome.setOnClickListener(this); 
		massage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// Clicks from any other view match neither case and are ignored.
		switch(v.getId()){
		 case R.id.backhome:
			 finish();
			 break;
		 case R.id.massage:
			 Intent intent3=new Intent();
			 intent3.setClass(CrowdfundingInvestmentProductSubscriptionProcessActivity.this, CommunityFinanceMemberActivity.class);
			 startActivity(intent3);
			 break;
		}
	}

	
	
}
