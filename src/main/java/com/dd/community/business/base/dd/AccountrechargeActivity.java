/*
 * Takes a recharge card number and its password, checks that both are filled in, and sends them
 * with the stored phone number through HttpConn. The reply arrives at mhandler on MSG_OK_1 or
 * MSG_OTHER_ERROR. On success the activity shows the credited amount, hands the response back to
 * its caller with result code 1 and closes.
 */
package com.dd.community.business.base.dd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdaccountrechargeRequest;
import com.dd.community.web.response.DdavatarmesResponse;
import com.dd.community.utils.Constant;

public class AccountrechargeActivity extends BaseViewActivity implements View.OnClickListener{
	
	private ImageButton mBack;
	private TextView mTitle;
	private EditText mCard;
	private EditText mPass;
	private Button mOkBtn;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_accountrecharge_view);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.dd_a_chong);
		mCard = (EditText) findViewById(R.id.c_email);
		mPass = (EditText) findViewById(R.id.c_love);
		mOkBtn = (Button) findViewById(R.id.ok_btn);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
	}
	
	/**
	 * Receives the outcome of the request started in onClick and closes the loading dialog opened
	 * there before anything else. On MSG_OK_1, msg.obj is cast to DdavatarmesResponse; its money
	 * value fills the success toast, and it goes back under the extra key "dr". On
	 * MSG_OTHER_ERROR, msg.obj holds the text to show. Any other code only closes the dialog.
	 */
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdavatarmesResponse dr =(DdavatarmesResponse) msg.obj;
				ToastUtil.showToast(String.format(getString(R.string.sucess_pay),dr.getMoney()), AccountrechargeActivity.this);
				Intent itent = new Intent();
				itent.putExtra("dr", dr);
				setResult(1, itent);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AccountrechargeActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok_btn:
			String card = mCard.getText().toString().trim();
			String pass = mPass.getText().toString().trim();
			// Both fields are trimmed first, so input of only spaces counts as empty. The card is
			// checked before the password, so at most one toast shows per tap.
			if (card.length() == 0) {
				ToastUtil.showToast(R.string.card_info_err, this);
				break;
			}
			if (pass.length() == 0) {
				ToastUtil.showToast(R.string.card_pass_err, this);
				break;
			}
			// When checkNet() is false, no dialog opens and nothing is sent.
			if (checkNet()) {
				onLoading("");
				DdaccountrechargeRequest dr = new DdaccountrechargeRequest();
				dr.setRechargecard(card);
				dr.setRechargeactivation(pass);
				dr.setPhone(DataManager.getIntance(AccountrechargeActivity.this).getPhone());
				dr.setUserid(DataManager.getIntance(AccountrechargeActivity.this).getPhone());
				HttpConn.getIntance().ddaccountrecharge(mhandler, dr, this);
			}
			break;
		}
	}
	

}
