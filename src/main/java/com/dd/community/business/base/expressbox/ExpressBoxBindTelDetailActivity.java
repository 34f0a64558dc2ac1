/*
 * Form for binding a new phone number: the user types it, requests an SMS code, then enters the
 * code and confirms. Requesting the code starts a 60-second countdown on the code button and sends
 * an SMS request whose reply smsvadhandler shows. Confirming re-checks the number and sends an
 * add-bind request; when addBindTelHandler gets a reply with a uid, it returns a bean under
 * "expressBean" with RESULT_OK and finishes, and the list screen appends that bean. MESSAGE_TIMES
 * is shared between the timer thread and the UI, and equals START_MESSAGE_TIMES whenever no
 * countdown is running.
 */
package com.dd.community.business.base.expressbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxAddBindTelRequest;
import com.dd.community.web.request.ExpressRegsmsRequest;
import com.dd.community.web.response.ExpressonBoxAddBindTelResponse;
import com.dd.community.web.response.ExpressonBoxBindTelResponse;
import com.dd.community.utils.Constant;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 快递柜绑定手机号码详情
 */
public class ExpressBoxBindTelDetailActivity extends BaseViewActivity implements
		View.OnClickListener {
	/**
	 * 标题显示
	 */
	private TextView titleTxt = null;
	private EditText bind_tel = null;
	private EditText validationCode = null;
	private Button validationCodeBt = null;
	private Button bindBtView;

	/**
	 * Countdown starts at 60 and ends at 0, ticking every 1000 ms.
	 */
	private final static int START_MESSAGE_TIMES = 60;
	private final static int END_MESSAGE_TIMES = 0;
	private final static int TIMER_TIMES = 1000;
	/**
	 * Remaining seconds; the value 60 doubles as the "idle" marker that sendValidation checks.
	 */
	private int MESSAGE_TIMES = START_MESSAGE_TIMES;

	/**
	 * Cancelled in onDestroy so ticks stop once the screen is gone.
	 */
	private Timer timer = null;
	private TimerTask task = null;
	private boolean startSendmessage = false;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.express_box_bindtel_detail_view);
		// 初始化组件
		findView();
		// 填充数据
		fillData();
	}

	/**
	 * 初始化
	 */
	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		bind_tel = (EditText) findViewById(R.id.bind_tel);
		validationCode = (EditText) findViewById(R.id.checking_num);
		validationCodeBt = (Button) findViewById(R.id.checking_btn);
		bindBtView = (Button) findViewById(R.id.goods_ok_btn);
	}

	/**
	 * 填充数据
	 */
	private void fillData() {
		titleTxt.setText(R.string.tel_bind_detail_title);
		bindBtView.setOnClickListener(this);
		validationCodeBt.setOnClickListener(this);
	}

	/**
	 * 修改显示文本的内容
	 */
	private void updateTimes(final int time) {
		// Timer ticks run on the Timer's own thread, so the button text is changed through the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 60 means the countdown has just reset, so the plain resend label is shown; any
				// other value, for example 42, shows "42" followed by the two text resources.
				if (time == START_MESSAGE_TIMES) {
					validationCodeBt.setText(getResources().getString(
							R.string.again_send_message));
				} else {
					validationCodeBt.setText(String.valueOf(time)
							+ getResources().getString(
									R.string.send_message_txt)
							+ getResources().getString(
									R.string.again_send_message));

				}
			}
		});
	}

	/**
	 * 定时器的处理
	 */
	private void sendValidation() {

		String phoneNum = this.bind_tel.getText().toString();
		// 输入用户手机号码
		if (StringUtils.isBlank(phoneNum)) {
			// Blank numbers get a toast and nothing is sent.
			ToastUtil.showToast(getResources().getString(
					R.string.input_userid_toast), this);
		} else if (phoneNum.length() != 11 || !CommunityUtil.isMobileNO(phoneNum)) {
			ToastUtil.showToast(getResources().getString(
					R.string.input_useful_userid_toast), this);
		} else if (MESSAGE_TIMES == START_MESSAGE_TIMES) {
			this.startSendmessage = true;
			this.timer = new Timer();
			this.task = new TimerTask() {
				@Override
				public void run() {
					// With a delay of 0, the first tick runs at once and shows 59; the tick that
					// reaches 0 resets the value to 60, restores the label and stops the timer, so
					// the button shows 59 down to 1.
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
			timer.schedule(task, 0, TIMER_TIMES);
			// The loading indicator is closed by smsvadhandler on every outcome.
			onLoading("");
			ExpressRegsmsRequest registRequest = new ExpressRegsmsRequest();
			// phone is the logged-in account, and expressphone is the number being bound.
			registRequest.setPhone(DataManager.getIntance(this).getPhone());
			registRequest
					.setExpressphone(phoneNum);
			HttpConn.getIntance().expressrSms(smsvadhandler, registRequest);
		}
	}

	/**
	 * 本地校验验证码
	 */
	private void executeBind() {
		// 用户输入验证码
		String validatoinCode = validationCode.getText().toString();
		// An empty code is rejected before the network is checked or anything is sent.
		if (StringUtils.isBlank(validatoinCode)) {
			ToastUtil.showToast(getResources().getString(
					R.string.input_checknum_toast), this);
		} else if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			bindTelReq(validatoinCode);
		}
	}

	/**
	 * 绑定手机码
	 * 
	 * @param validatoinCode
	 */
	private void bindTelReq(String validatoinCode) {
		// The number is checked again because it may have been edited after the code was sent.
		String phoneNum = this.bind_tel.getText().toString();
		if (StringUtils.isBlank(phoneNum)) {
			ToastUtil.showToast(getResources().getString(
					R.string.input_userid_toast), this);
		} else if (phoneNum.length() != 11 || !CommunityUtil.isMobileNO(phoneNum)) {
			ToastUtil.showToast(getResources().getString(
					R.string.input_useful_userid_toast), this);
		} else {
			// The reply goes to addBindTelHandler; no loading indicator is shown for this request.
			ExpressBoxAddBindTelRequest exp = new ExpressBoxAddBindTelRequest();
			exp.setUserid(DataManager.getIntance(this).getPhone());
			exp.setPhone(DataManager.getIntance(this).getPhone());
			exp.setExpressphone(phoneNum);
			exp.setValidationcode(validatoinCode);
			HttpConn.getIntance()
					.expressBoxAddBindTellist(addBindTelHandler, exp);
		}
	}

	/**
	 * 按钮事件响应
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:// 返回
			finish();
			break;
		case R.id.goods_ok_btn:// 准备绑定
			executeBind();
			break;
		case R.id.checking_btn:
			// 无网络
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
			} else {// 发短信到手机接收
				sendValidation();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// timer is null if no code was ever requested.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ExpressonBoxBindTelResponse pr = (ExpressonBoxBindTelResponse) msg.obj;
				pr.getList();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressBoxBindTelDetailActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressBoxBindTelDetailActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Reply to the SMS request; each outcome closes the loading indicator, then shows success or
	 * the error text from msg.obj.
	 */
	private Handler smsvadhandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				dismissDialog();
				ToastUtil
						.showToast(
								getResources().getString(
										R.string.send_msg_success),
								ExpressBoxBindTelDetailActivity.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				dismissDialog();
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressBoxBindTelDetailActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				dismissDialog();
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressBoxBindTelDetailActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private Handler addBindTelHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ExpressonBoxAddBindTelResponse pr = (ExpressonBoxAddBindTelResponse) msg.obj;
				// Only a reply with a uid ends the screen; any other reply leaves the form open
				// without a message.
				if (pr != null && pr.getUid() != null) {
					ExpressBindListBean bean = new ExpressBindListBean();
					bean.setUid(pr.getUid());
					bean.setExphone(pr.getNewphone());
					Intent intent = new Intent();
					intent.putExtra("expressBean", bean);
					// The result is set before finish so that onActivityResult on the list screen
					// receives the bean under request code 1001.
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressBoxBindTelDetailActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressBoxBindTelDetailActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
