/*
 * Shows why a shop application came back, with a contact number to call, and offers to start a new
 * application. The reason, phone and type arrive as intent extras. The reopen button is made
 * visible only when the type is "2"; tapping it opens OpenShopMainActivity and closes this screen.
 */
package com.dd.community.business.base.neighborshop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class OpenShopRefer extends BaseViewActivity implements View.OnClickListener{
	private ImageButton mBack;
	private TextView mTitle;
	private Button mOpen;
	private String mType;
	private String mPhone;
	private TextView mReason;
	private String mR;
	private TextView mCall;
	@Override
	public void setMyContentView() {
	     setContentView(R.layout.openshoprefer);
	     mType = (String) getIntent().getSerializableExtra("type");
	     mPhone = (String)getIntent().getSerializableExtra("phone");
	     mR = (String) getIntent().getSerializableExtra("mReason");
	    findUi();
	}
	private void findUi(){
		 mBack = (ImageButton)findViewById(R.id.menu_back);
		 mBack.setOnClickListener(this);
		 mTitle = (TextView)findViewById(R.id.menu_title);
		 mTitle.setText("店铺咨询");
		 mOpen = (Button)findViewById(R.id.openShop);
		 mOpen.setText("重新开店");
		 mOpen.setOnClickListener(this);
		 mReason = (TextView)findViewById(R.id.cause);
		 mReason.setText(mR);
		 // Calling equals on the constant keeps a missing type from throwing; any value other than
		 // "2" leaves the button as the layout declares it.
		 if("2".equals(mType)){
			 mOpen.setVisibility(View.VISIBLE);
		 }
		 mCall = (TextView)findViewById(R.id.phone);
		 mCall.setText("Tel:"+mPhone);
		 mCall.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
        switch(v.getId()){
        case R.id.menu_back:
        	finish();
        	break;
        case R.id.phone:
        	{
        	callPhone(mPhone);
        	}
        	break;
        case R.id.openShop:
        	{
        		 // No TypesBean extra is attached, so the opened screen starts with an empty
        		 // category grid.
        		 Intent it = new Intent(this,OpenShopMainActivity.class);
        		 startActivity(it);
        		 finish();
        	}
        	break;
        }
	}
}
