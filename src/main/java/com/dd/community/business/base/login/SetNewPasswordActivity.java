/*
 * Lets the user set a new password for the phone number passed in the launching Intent. The two
 * entered passwords are checked in a fixed order: blank, length, confirmation blank, mismatch,
 * then network. The first failure shows a toast and stops. If all checks pass, a hashed password
 * and the phone are sent to the server. The reply comes back on updatePasswordHandler, which on
 * success opens LoginActivity with a success message and closes this screen, or otherwise shows
 * the server's error text.
 */
package com.dd.community.business.base.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.UpdatePasswordRequest;
import com.dd.community.utils.Constant;

import org.apache.commons.lang.StringUtils;

/***
 * 设置新密码
 */
public class SetNewPasswordActivity extends BaseViewActivity implements View.OnClickListener {

	/**
	 * Inclusive bounds on the trimmed password length: 5 or 19 characters are rejected, while 6
	 * and 18 are accepted.
	 */
	private static final int SHORT_PASSWORD_LENGTH = 6;
    private static final int LONG_PASSWORD_LENGTH = 18;
	private TextView titleTxt = null;

	private EditText passwordEdit = null;
	private EditText okPasswordEdit = null;
	
	String phoneValues;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.login_set_new_password_view);
		findView();
		fillUi();
	}

	private void findView() {
		// Read from the "phone" extra and used both as the request phone and inside the hash
		// input.
		phoneValues = getIntent().getStringExtra("phone");
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		TextView tv = (TextView) findViewById(R.id.menu_txt);
		tv.setText("下一步");
		tv.setOnClickListener(this);
		
		passwordEdit = (EditText) findViewById(R.id.input_new_password_edit);
		okPasswordEdit = (EditText) findViewById(R.id.ok_input_new_password_edit);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.set_new_password));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_txt:
			// Both values are trimmed, so surrounding spaces count toward neither the length check
			// nor the comparison.
			String password = passwordEdit.getText().toString().trim();
			String okPassword = okPasswordEdit.getText().toString().trim();
			if (StringUtils.isBlank(password)) {
				ToastUtil.showToast(getResources().getString(
						R.string.input_password_toast), this);
				return;
			}
			if (password.length() < SHORT_PASSWORD_LENGTH || password.length() > LONG_PASSWORD_LENGTH) {
				ToastUtil.showToast(getResources().getString(
						R.string.input_password_isnormal_toast), this);
				return;
			}
			if (StringUtils.isBlank(okPassword)) {
				ToastUtil.showToast(getResources().getString(
						R.string.ok_input_password), this);
				return;
			}
			if (!password.equals(okPassword)) {
				ToastUtil.showToast(getResources().getString(
						R.string.regist_password_compare_toast), this);
				return;
			}
			// The network check comes last, so input errors are still reported while offline.
			if (!CommunityUtil.checkNetwork(this)) {
				ToastUtil.showToast(getResources().getString(R.string.net_error), this);
				return;
			}

			if (!StringUtils.isBlank(password)
					&& !StringUtils.isBlank(okPassword)) {
				// The loading dialog shown here is dismissed at the start of updatePasswordHandler
				// for every reply.
				onLoading("");
				UpdatePasswordRequest updatePR = new UpdatePasswordRequest();
				 // The hash input is the phone, then "MD5PWD", then the confirmed password, run
				 // through MD5Util.MD5Times with 3. Only this result is set on the request.
				 okPassword = MD5Util.MD5Times(phoneValues+"MD5PWD"
						+ okPassword, 3);
				 
				updatePR.setPassword(okPassword);
				updatePR.setPhone(phoneValues);
				HttpConn.getIntance().findUpdatePassword(updatePasswordHandler,
						updatePR);
			}
			break;
		}
	}
	
	private Handler updatePasswordHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			// LoginActivity receives the success text under "_msg", and finish removes this screen
			// from the back stack.
			case Constant.MSG_OK_1:
				Intent mainIntent = new Intent(SetNewPasswordActivity.this, LoginActivity.class);
				mainIntent.putExtra("_msg", getResources().getString(R.string.password_change_scucess));
				startActivity(mainIntent);
				finish();
				break;
			
			// The error text is read as a String from msg.obj. Any other what code only dismisses
			// the dialog.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String)msg.obj;
				ToastUtil.showToast(errmsg, SetNewPasswordActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
}
