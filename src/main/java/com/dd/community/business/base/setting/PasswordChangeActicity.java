/*
 * Changes the current user's password. The OK button checks the three trimmed fields with
 * passwordOk, hashes the old and new passwords together with the user's phone, and sends both
 * through HttpConn while a loading dialog shows; the reply arrives on handler. On success the
 * handler opens HomeActivity with Config.target set to 1, saves the phone, the hashed password and
 * the current time in SharedPreferences, and finishes. savePass carries the hash from the click to
 * the handler.
 */
package com.dd.community.business.base.setting;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.db.DBHelper;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SetmodifypwdRequest;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.Config;

/** 
 * 
 * 密码修改
 * 
 */
public class PasswordChangeActicity extends BaseViewActivity implements
		View.OnClickListener {

	private TextView mTitle;
	private Button mOkBtn;

	private SQLiteDatabase db;
	private EditText mOldPass, mNewPass, mConfirmPass;

	String savePass;
	String cofirmPass;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.setting_passwordchange_view);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.password_change);
		mOldPass = (EditText) findViewById(R.id.old_pass);
		mNewPass = (EditText) findViewById(R.id.new_pass);
		mConfirmPass = (EditText) findViewById(R.id.pass_confirm);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mOkBtn = (Button) findViewById(R.id.ok_btn);
		mOkBtn.setVisibility(View.VISIBLE);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
		db = DBHelper.getInstance(this).getWritableDatabase();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok_btn:
			// checkNet from the base activity guards the whole request; when it returns false,
			// nothing is checked or sent.
			if (checkNet()) {
				String oldPass = mOldPass.getText().toString().trim();
				String newPass = mNewPass.getText().toString().trim();
				cofirmPass = mConfirmPass.getText().toString().trim();
				if (passwordOk(oldPass, newPass, cofirmPass)) {
					onLoading("");
					// Each hash input joins the phone, the literal marker and the typed password;
					// for example, phone 100 and password abc123 give 100MD5PWDabc123, which is
					// passed to MD5Util.MD5Times with 3.
					String oldpass = MD5Util.MD5Times(DataManager.getIntance(
							this).getPhone()
							+ "MD5PWD" + oldPass, 3);

					// The new hash is built from the confirm field, which passwordOk has already
					// required to equal the new field.
					String newpass = MD5Util.MD5Times(DataManager.getIntance(
							this).getPhone()
							+ "MD5PWD" + cofirmPass, 3);
					savePass = newpass;
					SetmodifypwdRequest sr = new SetmodifypwdRequest();
					sr.setPhone(DataManager.getIntance(this).getPhone());
					sr.setCommcode(DataManager.getIntance(this).getCommcode());
					sr.setNewpwd(newpass);
					sr.setOldpwd(oldpass);

					HttpConn.getIntance().setmodifypwd(handler, sr, this);
				}
			}
			break;
		default:
			break;
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The loading dialog opened before the request is closed for every message, whatever
			// its result.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 请求成功
				// 保存密码
				Intent intent = new Intent(PasswordChangeActicity.this,
						HomeActivity.class);
				Config.target = 1;
				startActivity(intent);
				ToastUtil.showToast(
						getResources().getString(
								R.string.change_passdword_success),
						PasswordChangeActicity.this);

				// The saved values are the phone as user name, the hashed password rather than the
				// typed text, and the save time in milliseconds.
				SharedPreferencesUtil.getInstance(PasswordChangeActicity.this)
						.putValue("userName",
								DataManager.getIntance(PasswordChangeActicity.this)
										.getPhone());
				SharedPreferencesUtil.getInstance(PasswordChangeActicity.this)
						.putValue("passWord", savePass);
				SharedPreferencesUtil.getInstance(PasswordChangeActicity.this)
						.putValue("loginTime",
								System.currentTimeMillis());
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PasswordChangeActicity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Returns true only when every check passes. The rules run in this order: old empty, new
	 * empty, new shorter than 6, confirm empty, confirm different from new; the first one that
	 * fails shows a toast and stops. For example, a new password abcde fails on length, while
	 * abcdef typed in both new fields passes.
	 */
	private boolean passwordOk(String oldPass, String newPass,
			String cofirmPass) {
		boolean ok = false;
		if (oldPass.length() == 0) {
			ToastUtil.showToast(R.string.old_password, this);
			return ok;
		}
		if (newPass.length() == 0) {
			ToastUtil.showToast(R.string.new_password, this);
			return ok;
		}
		if (newPass.length() > 0 && newPass.length() < 6) {
			ToastUtil.showToast(
					"密码由6-18位字符组成", this);
			return ok;
		}
		if (cofirmPass.length() == 0) {
			ToastUtil.showToast(R.string.confirm_password, this);
			return ok;
		}

		if (!cofirmPass.equals(newPass)) {
			ToastUtil.showToast(R.string.confirm_password_error, this);
			return ok;
		}
		ok = true;
		return ok;
	}
}
