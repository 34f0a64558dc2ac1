/*
 * Lets the user send a friend request, with a typed greeting, to the user whose id arrives in the
 * "otherId" intent extra. Tapping send checks the text, then checks the application's cached IM
 * contact list. It then asks the Easemob contact manager, on a background thread, to add the
 * contact. Only when that succeeds does it post the same greeting to the server through HttpConn,
 * back on the UI thread. The server reply reaches cRHandler, and the msg field carries the
 * greeting from validation through both requests.
 */
package com.dd.community.business.base.findfriend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.im.activity.AlertDialognew;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SayHiRequest;
import com.dd.community.utils.Constant;
import com.easemob.chat.EMContactManager;

import org.apache.commons.lang.StringUtils;

/**
 * 打招呼方式
 * 
 */
public class SayHiActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageButton backView = null;
	private TextView titleView = null;
	private TextView sendView = null;
	private EditText msgView = null;
	private String otherId = null;
	private ProgressDialog progressDialog;
	private String msg;
	/**
	 * Receives the result of HttpConn.sayHi. MSG_OK_1 confirms with a toast and closes the screen.
	 * MSG_OTHER_ERROR expects the error text as a String in msg.obj.
	 */
	private Handler cRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("发送请求成功,等待对方验证", SayHiActivity.this);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, SayHiActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);

		}
	};

	@Override
	public void setMyContentView() {

		// 设置界面
		setContentView(R.layout.say_hi_view);
		// 获取用户id
		otherId = getIntent().getStringExtra("otherId");
		backView = (ImageButton) findViewById(R.id.menu_back);
		backView.setOnClickListener(this);

		sendView = (TextView) findViewById(R.id.menu_next);
		sendView.setVisibility(View.VISIBLE);
		sendView.setText(R.string.send_messages);
		sendView.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.menu_title);
		titleView.setText(R.string.say_hi);
		msgView = (EditText) findViewById(R.id.msg);

	}

	// 判断字段
	private void sayHi() {
		// 获取内容

		msg = msgView.getText().toString();
		// isBlank rejects null, empty and whitespace-only text such as "   ", so no IM or HTTP
		// request is made.
		if (StringUtils.isBlank(msg)) {
			ToastUtil.showToast(R.string.p_press_msg, this);
			return;
		}

		addContact();

	}

	// 发送请求加好友的请求
	private void sendHttp() {
		// 封装数据
		SayHiRequest request = new SayHiRequest();
		// Commcode and phone come from DataManager. The userid field is filled from the same phone
		// value.
		request.setCommcode(DataManager.getIntance(SayHiActivity.this)
				.getCommcode());
		request.setPhone(DataManager.getIntance(SayHiActivity.this).getPhone());
		request.setOtherid(otherId);
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setMessage(msg);

		// 发送请求
		HttpConn.getIntance().sayHi(cRHandler, request);
	}

	public void addContact() {
		// The IM account name is otherId with the fixed prefix "x90", e.g. otherId "123" gives
		// "x90123". This is the key looked up in the contact list and passed to addContact.
		final String otherName = "x90" + otherId;

		Log.i("otherName:", otherName + "dd:"
				+ CommunityApplication.getInstance().getContactList());
		// A null contact list stops the flow with a toast, before any dialog or request.
		if (CommunityApplication.getInstance().getContactList() == null) {
			ToastUtil.showToast("IM获取通讯录失败!", SayHiActivity.this);
			return;
		}

		// An existing contact opens AlertDialognew with a notice instead of sending another
		// request.
		if (CommunityApplication.getInstance().getContactList()
				.containsKey(otherName)) {
			// 已经是好友了
			startActivity(new Intent(SayHiActivity.this, AlertDialognew.class)
					.putExtra("msg", "此用户已是你的好友"));
			return;
		}
		// The dialog ignores outside touches and stays up until the worker thread dismisses it, on
		// either outcome.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送请求...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The blocking IM call runs off the UI thread. Both outcomes are posted back with
		// runOnUiThread, because the dialog and toasts must be touched on the main thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					Log.i("otherName:", otherName + ":");
					Log.i("msg:", msg + ":");
					EMContactManager.getInstance().addContact(otherName, msg);// 需异步处理
					runOnUiThread(new Runnable() {
						public void run() {

							progressDialog.dismiss();
							// The server request is sent only after the IM request succeeded.
							sendHttp();
						}
					});

				} catch (final Exception e) {
					e.printStackTrace();

					// Any exception from addContact dismisses the dialog and shows its message in
					// a long toast. sendHttp is skipped.
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();

							Toast.makeText(getApplicationContext(),
									"请求添加好友失败:" + e.getMessage(),
									Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// menu_back closes the screen; menu_next is the send button shown in setMyContentView.
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next:
			sayHi();
			break;
		default:
			break;
		}
	}
}
