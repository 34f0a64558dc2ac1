/*
 * Agreement screen: the close button just finishes, while the read button first sets result code
 * Constant.START_READED_DEAL_ACTIVITY with an intent, so a caller that started it for a result can
 * tell that the user confirmed reading it.
 */
package com.dd.community.business.base.community;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.Constant;

public class CommunityOnlineAppDealActivity extends BaseViewActivity implements View.OnClickListener{

	private ImageView closeBtn = null;
	private Button ReadedBtn = null;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.community_apply_deal_dialog_view);
		findView();
	}
	private void findView(){
		closeBtn = (ImageView)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(this);
		ReadedBtn = (Button)findViewById(R.id.readed_btn);
		ReadedBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.close_btn:
			finish();
			break;
		case R.id.readed_btn:
			Intent intent = new Intent(this,CommunityOnlineApplyActivity.class);
			setResult(Constant.START_READED_DEAL_ACTIVITY, intent);
			finish();
			break;
		}
		
	}

}
