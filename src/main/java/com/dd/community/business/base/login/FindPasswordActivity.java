/*
 * Runs the password recovery screen, where the user proves ownership of a phone number with an SMS
 * code. The code button sends a code request through HttpConn, and its reply goes to
 * sendMessageHandler. On success a Timer counts down once per second and rewrites the button text
 * on the UI thread. The next button validates the phone and code, then sends a recovery request
 * whose reply goes to sendDataHandler, which opens SetNewPasswordActivity with the phone. The
 * countdown state and startSendmessage are shared between click handling, the handlers and the
 * timer thread, and onDestroy stops the timer.
 */
package com.dd.community.business.base.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CodeByMessageRequest;
import com.dd.community.web.request.FindPasswordByMSMRequest;
import com.dd.community.utils.Constant;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 找回密码页面
 */

public class FindPasswordActivity extends BaseViewActivity implements View.OnClickListener{

	/**
	 * Countdown tick period in milliseconds, used as the Timer's repeat interval.
	 */
	private final static int TIMER_TIMES = 1000;
	/**
	 * Countdown length in seconds, and also the value MESSAGE_TIMES holds when idle, which onClick
	 * checks before allowing a new code request.
	 */
	private final static int START_MESSAGE_TIMES = 60;
	private final static int END_MESSAGE_TIMES = 0;
	/**
	 * A phone number must have exactly this many characters and also pass
	 * CommunityUtil.isMobileNO.
	 */
	private final static int USE_ID_LENGTH = 11;
	
	private TextView titleTxt = null;
	private TextView nextBtn = null;
	private Button messageBtn = null;
	
	/**
	 * Remaining countdown seconds, decremented on the Timer thread and compared on the UI thread
	 * in onClick.
	 */
	private int MESSAGE_TIMES = START_MESSAGE_TIMES ;
	private Timer messageTimer = null;
	private TimerTask messageTask = null;
	
	private int EMAIL_TIMES = START_MESSAGE_TIMES ;
	private Timer emailTimer = null;
	private TimerTask emailTask = null;
	
	private EditText phoneNumEdit = null;
	private EditText phoneCheckNumEdit = null;
	/**
	 * Becomes true only after a code request succeeds and is not reset in this class, so from then
	 * on the back button asks for confirmation.
	 */
	private boolean startSendmessage = false;
	
	@Override
	public void setMyContentView() {
		// The layout must be set before findView looks up views, and fillUi needs the views
		// findView assigned.
		setContentView(R.layout.login_forget_password_view);
		findView();
		fillUi();
	}
	
	private void findView(){
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		nextBtn = (TextView) findViewById(R.id.menu_txt);
		nextBtn.setVisibility(View.VISIBLE);
		nextBtn.setText("下一步");
		nextBtn.setOnClickListener(this);
		messageBtn = (Button) findViewById(R.id.forget_funciton_checking_btn);
		messageBtn.setOnClickListener(this);
		phoneNumEdit = (EditText) findViewById(R.id.forget_funciton_phone_num);
		phoneCheckNumEdit = (EditText) findViewById(R.id.forget_funciton_checking_num);
	}
	
	private void fillUi(){
		titleTxt.setText(getResources().getString(R.string.find_password));
		nextBtn.setText(getResources().getString(R.string.next));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_back:
			//返回按钮操作
			if(startSendmessage){
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage(getResources().getString(R.string.regist_dialog_notice));
				dialog.setTitle(getResources().getString(R.string.regist_dialog_title));
				dialog.setPositiveButton(getResources().getString(R.string.regist_dialog_wait), new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.setNegativeButton(getResources().getString(R.string.regist_dialog_back), new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FindPasswordActivity.this.finish();
					}
				});
				dialog.show();
			}else{
				finish();
			}
			break;
		case R.id.menu_txt:
			// Checks run in order: blank phone, blank code, 11-character mobile number, network;
			// the first failure shows a toast and stops.
			final String phoneNumTxt = phoneNumEdit.getText().toString().trim();
			String phonecheckNumTxt = phoneCheckNumEdit.getText().toString().trim();
			if(StringUtils.isBlank(phoneNumTxt)){
				ToastUtil.showToast(getResources().getString(R.string.input_phone_num), this);
				return;
			}
			if(StringUtils.isBlank(phonecheckNumTxt)){
				ToastUtil.showToast(getResources().getString(R.string.input_checking_num), this);
				return;
			}
			if(!(phoneNumTxt.length() == USE_ID_LENGTH && CommunityUtil.isMobileNO(phoneNumTxt))){
				ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast), this);
				return;
			}
			if(!CommunityUtil.checkNetwork(this)){
				ToastUtil.showToast(getResources().getString(R.string.net_error), this);
				break;
			}
			String phone = phoneNumEdit.getText().toString().trim();
			String msmCheckNum = phoneCheckNumEdit.getText().toString().trim();
			onLoading("");
			FindPasswordByMSMRequest fpBM = new FindPasswordByMSMRequest();
			fpBM.setPhone(phone);
			fpBM.setValidcode(msmCheckNum);
			// Saved so sendDataHandler can forward the phone to the next screen when the server
			// replies.
			this.phoneValues = phone;
			HttpConn.getIntance().findPasswordByMessage(sendDataHandler, fpBM);
			break;
		case R.id.forget_funciton_checking_btn:
			// Clicks only do something while the countdown is idle at 60; during a countdown they
			// are ignored.
			if(MESSAGE_TIMES == START_MESSAGE_TIMES){
				String phone1 = phoneNumEdit.getText().toString().trim();
				if(StringUtils.isBlank(phone1)){
					ToastUtil.showToast(getResources().getString(R.string.input_userid_toast), this);
				}else if(phone1.length() == USE_ID_LENGTH && CommunityUtil.isMobileNO(phone1)){
					if(!(phone1.length() == USE_ID_LENGTH && CommunityUtil.isMobileNO(phone1))){
						ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast), this);
						return;
					}
					onLoading("");
					// Marks the pending reply as a code request; sendMessageHandler starts the
					// countdown only when flag is 1.
					flag = 1;
					CodeByMessageRequest fpr = new CodeByMessageRequest();
					fpr.setPhone(phone1);
					HttpConn.getIntance().getCodeByMessage(sendMessageHandler, fpr);
				}else{
					ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast), this);
				}
			}
			break;
		}
	}
	
	/**
	 * Called from the Timer thread, so the button update is posted to the UI thread. At 60 it
	 * shows only the resend text; otherwise the seconds come first, e.g. 59 followed by the two
	 * resource strings.
	 */
	private void updateTimes(final int times, final Button messageBtn) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (times == START_MESSAGE_TIMES) {
					messageBtn.setText(getResources().getString(R.string.again_send_message));
				} else {
					messageBtn.setText(times + getResources().getString(R.string.send_message_txt) + getResources().getString(R.string.again_send_message));
				}
			}
		});
	}

	int flag = 0 ;
	private Handler sendMessageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog opened by onLoading before handling the result.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				switch (flag) {
				case 1:
					startSendmessage = true;
					messageTimer = new Timer();
					messageTask = new TimerTask() {
						@Override
						public void run() {
							// The first tick runs immediately (delay 0), so the display goes 59,
							// 58 and so on. On the 60th tick the value reaches 0 and is reset to
							// 60.
							MESSAGE_TIMES--;
							if (MESSAGE_TIMES == END_MESSAGE_TIMES) {
								MESSAGE_TIMES = START_MESSAGE_TIMES;
								updateTimes(MESSAGE_TIMES, messageBtn);
								// Stopping both the timer and the task ends the ticks, and with
								// the value back at 60 the button accepts clicks again.
								messageTimer.cancel();
								messageTask.cancel();
							} else {
								updateTimes(MESSAGE_TIMES, messageBtn);
							}
						}
					};
					messageTimer.schedule(messageTask, 0, TIMER_TIMES);
					break;
				default:
					break;
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// On failure the error text is expected as a String in msg.obj.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, FindPasswordActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private Handler sendDataHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// On success the phone is passed under the "phone" extra; this screen is not
				// finished.
				Intent byMessageIntent = new Intent(FindPasswordActivity.this, SetNewPasswordActivity.class);
				byMessageIntent.putExtra("phone", phoneValues);
				startActivity(byMessageIntent);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, FindPasswordActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onDestroy() {
		// messageTimer is null if no code was ever sent successfully; cancelling stops ticks after
		// the screen is gone.
		if (messageTimer != null) {
			messageTimer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Set in onClick just before the recovery request and read in sendDataHandler.
	 */
	private String phoneValues ;
	
}
