/*
 * Registers a new user in two server steps that share one reply handler. Tapping the code button
 * validates the phone number and requests an SMS code (flag 2); success starts a 60-second
 * countdown on the button, driven by a Timer. Tapping next checks the form, then sends the phone,
 * the code and a hashed password (flag 1); success saves the credentials and moves to
 * IndentityInfosActivity. The flag field must be set before each request, because smsvadhandler
 * uses it to tell the two replies apart.
 */
package com.dd.community.business.base.regist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.RegSmsvadRequest;
import com.dd.community.web.request.RegsmsRequest;
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class RegistActivity extends BaseViewActivity implements View.OnClickListener {
	private static final int END_MESSAGE_TIMES = 0;
	/**
	 * The countdown length in ticks; each tick is TIMER_TIMES milliseconds, so 60 ticks last one
	 * minute.
	 */
	private static final int START_MESSAGE_TIMES = 60;
	private static final int TIMER_TIMES = 1000;
	/**
	 * Passwords must be 6 to 18 characters long, inclusive.
	 */
	private static final int PASSWORD_LENGTH = 6;
	private static final int PASSWORD_MAX_LENGTH = 18;
	/**
	 * 用户手机号码标准字符串长度
	 */
	private static final int USE_ID_LENGTH = 11;
	private TextView titleTxt;
	private TextView nextBtn;
	private ImageView checkBtn;
	/**
	 * State of the agreement checkbox, checked at start; registration is refused while it is
	 * false.
	 */
	private boolean isSelect = true;
	private Button sendMessageBtn = null;
	/**
	 * Seconds left on the resend countdown. It equals START_MESSAGE_TIMES only while no countdown
	 * is running, which the handler uses as its guard.
	 */
	private int MESSAGE_TIMES = START_MESSAGE_TIMES;
	private Timer timer = null;
	private TimerTask task = null;
	private EditText userIdEdit = null;
	private EditText checkNumEdit = null;
	/**
	 * Set once a code has been sent successfully and never cleared, so from then on the back
	 * button asks for confirmation.
	 */
	private boolean startSendmessage = false;
	private EditText inputPasswordEdit = null;
	private EditText okPasswordEdit = null;
	private TextView registDeal = null;
	private TextView dealTxt = null;
	String phoneNum;
	String okPassword;
	/**
	 * Which request is pending: 1 is the registration submit and 2 is the SMS send; smsvadhandler
	 * branches on it.
	 */
	int flag = 0;
	private boolean REGISTERED = true;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.regist_regist_view);
		findView();
		fillUi();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		nextBtn = (TextView) findViewById(R.id.menu_txt);
		nextBtn.setText("下一步");
		nextBtn.setOnClickListener(this);
		checkBtn = (ImageView) findViewById(R.id.agree_btn);
		sendMessageBtn = (Button) findViewById(R.id.checking_btn);
		sendMessageBtn.setOnClickListener(this);
		userIdEdit = (EditText) findViewById(R.id.phone_num);
		checkNumEdit = (EditText) findViewById(R.id.checking_num);
		inputPasswordEdit = (EditText) findViewById(R.id.input_password_edit);
		okPasswordEdit = (EditText) findViewById(R.id.ok_input_password_edit);
		registDeal = (TextView) findViewById(R.id.agree_deal_txt);
		registDeal.setOnClickListener(this);
		dealTxt = (TextView) findViewById(R.id.agree_btn_t);
		dealTxt.setOnClickListener(this);
	}

	private void fillUi() {
		titleTxt.setText(R.string.message_check);
		nextBtn.setText(R.string.next);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// After a code has been sent, back shows a dialog: the wait button only closes it, and
			// the back button finishes the screen.
			if (startSendmessage) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage(getResources().getString(
						R.string.regist_dialog_notice));
				dialog.setTitle(getResources().getString(
						R.string.regist_dialog_title));
				dialog.setPositiveButton(
						getResources().getString(R.string.regist_dialog_wait),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog.setNegativeButton(
						getResources().getString(R.string.regist_dialog_back),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								RegistActivity.this.finish();
							}
						});
				dialog.show();
			} else {
				RegistActivity.this.finish();
			}
			break;
		case R.id.checking_btn:
			phoneNum = userIdEdit.getText().toString().trim();
			if (StringUtils.isBlank(phoneNum)) {
				ToastUtil.showToast(
						getResources().getString(R.string.input_userid_toast),
						this);
			} else {
				// The number must be 11 characters and pass CommunityUtil.isMobileNO before any
				// SMS is requested.
				if (phoneNum.length() == USE_ID_LENGTH
						&& CommunityUtil.isMobileNO(phoneNum)) {
					if (phoneNum.length() == USE_ID_LENGTH
							&& CommunityUtil.isMobileNO(phoneNum)) {
						// 真正发送短信
						flag = 2;
						onLoading("");
						RegsmsRequest registRequest = new RegsmsRequest();
						registRequest.setPhone(userIdEdit.getText().toString()
								.trim());
						HttpConn.getIntance().regsms(smsvadhandler,
								registRequest);
					} else {
						ToastUtil.showToast(
								getResources().getString(
										R.string.input_useful_userid_toast),
								this);
					}
				} else {
					ToastUtil.showToast(
							getResources().getString(
									R.string.input_useful_userid_toast), this);
				}
			}
			break;
		case R.id.menu_txt:
			phoneNum = userIdEdit.getText().toString().trim();
			// Checks run in order: phone blank, phone format, code blank, password blank,
			// confirmation blank, length, match, network, agreement. The first failure shows its
			// toast and stops, so a 5-character password fails at the length check.
			String checkNum = checkNumEdit.getText().toString().trim();

			// 判断用户名与验证码是否为空
			if (StringUtils.isBlank(phoneNum)) {
				ToastUtil.showToast(
						getResources().getString(R.string.input_userid_toast),
						this);
			} else {
				if (phoneNum.length() == USE_ID_LENGTH
						&& CommunityUtil.isMobileNO(phoneNum)) {
					if (StringUtils.isBlank(checkNum)) {
						ToastUtil.showToast(
								getResources().getString(
										R.string.input_checknum_toast), this);
					} else {
						String password = inputPasswordEdit.getText()
								.toString().trim();
						if (StringUtils.isBlank(password)) {
							ToastUtil.showToast(
									getResources().getString(
											R.string.input_password_toast),
									this);

						} else {
							// 密码是否为空判断
							if (StringUtils.isBlank(okPasswordEdit.getText()
									.toString().trim())) {
								ToastUtil.showToast(
										getResources().getString(
												R.string.ok_input_password),
										this);
							} else {
								// 密码长度是否合法验证
								if (password.length() < PASSWORD_LENGTH
										|| password.length() > PASSWORD_MAX_LENGTH) {
									ToastUtil.showToast(
											getResources().getString(
													R.string.input_password_isnormal_toast),
											this);
								} else {
									// 密码是否相同
									if (!password.equals(okPasswordEdit
											.getText().toString().trim())) {
										ToastUtil
												.showToast(
														getResources()
																.getString(
																		R.string.regist_password_compare_toast),
														this);
									} else {
										if (CommunityUtil
												.checkNetwork(RegistActivity.this) == false) {
											ToastUtil.showToast(
													getResources()
															.getString(
																	R.string.net_error),
													this);
											return;
										}

										// Both passwords are already known to be non-blank here,
										// so in practice only an unchecked agreement box is
										// rejected.
										if (!isSelect
												|| StringUtils.isBlank(password)
												|| StringUtils.isBlank(okPasswordEdit
														.getText().toString()
														.trim())) {
											ToastUtil
													.showToast(
															getResources()
																	.getString(
																			R.string.agree_select),
															this);
											return;
										} else {
											// 请求服务器
											flag = 1;

											onLoading("");
											RegSmsvadRequest regSmsvadRequest = new RegSmsvadRequest();
											regSmsvadRequest.setPhone(phoneNum);
											regSmsvadRequest
													.setValidcode(checkNum);
											// MD5Util.MD5Times is applied to the phone, "MD5PWD"
											// and the password with a count of 3. That result, not
											// the typed text, is sent and later saved.
											okPassword = MD5Util.MD5Times(
													phoneNum
															+ "MD5PWD"
															+ okPasswordEdit
																	.getText()
																	.toString()
																	.trim(), 3);
											regSmsvadRequest
													.setPassword(okPassword);
											// The phone is stored before the server answers, so it
											// stays set even when registration fails.
											DataManager
													.getIntance(
															RegistActivity.this)
													.setPhone(phoneNum);
											HttpConn.getIntance().regsmsvad(
													smsvadhandler,
													regSmsvadRequest);
										}
									}
								}
							}

						}
					}
				} else {
					ToastUtil.showToast(getResources().getString(
							R.string.input_useful_userid_toast), this);
				}
			}
			break;
		case R.id.agree_btn_t:
			if (isSelect) {
				checkBtn.setBackgroundResource(R.drawable.com_checkbox_normal);
				isSelect = false;
			} else {
				checkBtn.setBackgroundResource(R.drawable.com_checkbox_select);
				isSelect = true;

			}
			break;
		case R.id.agree_deal_txt:
			Intent intentRegistDeal = new Intent(RegistActivity.this,
					RegistDealActivity.class);
			startActivity(intentRegistDeal);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}

	}

	private Handler smsvadhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, RegistActivity.this);
				REGISTERED = false;
				break;
			case Constant.MSG_OK_1:
				// flag tells which request this success belongs to; any other flag value does
				// nothing.
				switch (flag) {
				case 1:
					// The username and the hashed password are saved for later use.
					SharedPreferencesUtil.getInstance(RegistActivity.this)
							.putValue("userName", phoneNum);
					SharedPreferencesUtil.getInstance(RegistActivity.this)
							.putValue("passWord", okPassword);
					MobclickAgent.onEvent(RegistActivity.this,
							"NewlyAddedUserController", "onclick");
					Intent indentityInfosIntent = new Intent(
							RegistActivity.this, IndentityInfosActivity.class);
					RegistActivity.this.startActivity(indentityInfosIntent);
					RegistActivity.this.finish();
					break;
				case 2:
					ToastUtil.showToast(
							getResources().getString(
									R.string.send_msg_success),
							RegistActivity.this);
					// Starts a countdown only when none is running; a second successful send
					// during a countdown leaves the existing timer alone.
					if (MESSAGE_TIMES == START_MESSAGE_TIMES) {
						startSendmessage = true;
						timer = new Timer();
						task = new TimerTask() {
							@Override
							public void run() {
								// Runs on the Timer's background thread, so the button text is
								// changed only through updateTimes, which posts to the UI thread.
								MESSAGE_TIMES--;
								if (MESSAGE_TIMES == END_MESSAGE_TIMES) {
									MESSAGE_TIMES = START_MESSAGE_TIMES;
									updateTimes(MESSAGE_TIMES);
									timer.cancel();
									task.cancel();
								} else {
									updateTimes(MESSAGE_TIMES);
								}
							}
						};
						// The delay is 1000 × 0 = 0 ms, so the first tick shows 59 at once. The
						// 60th tick, about 59 seconds later, reaches 0, restores 60 and the plain
						// resend label, and cancels the timer.
						timer.schedule(task, TIMER_TIMES * END_MESSAGE_TIMES,
								TIMER_TIMES);
					}
					break;
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * At 60 the button shows only the resend text; otherwise it shows the number followed by the
	 * two strings, so 45 gives "45" plus send_message_txt plus again_send_message.
	 */
	private void updateTimes(int time) {
		final int j = time;
		runOnUiThread(new Runnable() {
			public void run() {
				if (j == START_MESSAGE_TIMES) {
					sendMessageBtn.setText(getResources().getString(
							R.string.again_send_message));
				} else {
					sendMessageBtn.setText(String.valueOf(j)
							+ getResources().getString(
									R.string.send_message_txt)
							+ getResources().getString(
									R.string.again_send_message));
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		// The timer is null if no code was ever sent; cancelling it stops ticks from reaching a
		// destroyed screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
