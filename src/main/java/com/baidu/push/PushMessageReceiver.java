/*
 * Routes push-service broadcasts by their action string. A pass-through message is toasted and
 * then opens the chat history screen with the text attached. A bind result whose JSON content
 * parses is read for its user and channel ids, which are stored in shared preferences. A
 * notification click opens the chat history screen when the top running task belongs to this app's
 * package, and the welcome screen otherwise. Each started intent gets FLAG_ACTIVITY_NEW_TASK
 * because a receiver's context is not an activity.
 */
package com.baidu.push;

import java.util.List;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dd.community.business.base.main.WelcomeActivity;
import com.dd.community.im.activity.ChatAllHistoryActivity;
import com.dd.community.mode.YunBean;
import com.dd.community.mode.YunParamsBean;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * Push消息处理receiver：处理透传消息、绑定结果和通知点击。
 */
public class PushMessageReceiver extends BroadcastReceiver {
	/**
	 * TAG to Log
	 */
	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();
	AlertDialog.Builder builder;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, ">>> Receive intent: \r\n" + intent);
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {

			String message = intent.getExtras().getString("message_string");
			ToastUtil.showToast(message, context);
			Log.e("------1--------", "onMessage: " + message);
			String customContent = intent
					.getStringExtra("extra_extra_custom_content");
			Log.d(TAG, "EXTRA_EXTRA = " + customContent);
			// The action given to this constructor is replaced by setAction below, so the started
			// intent carries action "communityFriend" and the explicit class
			// ChatAllHistoryActivity.
			Intent aIntent = new Intent("com.baiud.pushdemo.action.MESSAGE");
			aIntent.putExtra("message", message);
			aIntent.setAction("communityFriend");
			aIntent.setClass(context, ChatAllHistoryActivity.class);
			aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(aIntent);

		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			String method = intent.getStringExtra("method");
			// A missing extra reads as 0, so an intent without it is handled as a success.
			int errorCode = intent.getIntExtra("error_msg", 0);
			// 返回的content是json参数
			if (errorCode == 0
					&& intent.getByteArrayExtra("content") != null) {
				byte[] content = intent
						.getByteArrayExtra("content");
				// The bytes are decoded with the platform default charset.
				String json = new String(content);
				Log.e("------", json);
				Gson gson = new Gson();
				YunBean yb = new YunBean();
				// If parsing fails, the method returns before any preference is written.
				try {
					yb = gson.fromJson(json, YunBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				YunParamsBean ypb = null;
				// Both ids are written only when response_params is present; otherwise values
				// stored earlier stay as they are.
				if (yb.getResponse_params() != null) {
					ypb = yb.getResponse_params();
					SharedPreferencesUtil.getInstance(context).putValue(
							"yun_userid", ypb.getUser_id());
					SharedPreferencesUtil.getInstance(context).putValue(
							"yun_channelid", ypb.getChannel_id());
				}
			}

		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// At most the topmost task is returned. An empty list gives a null cn, which takes the
			// welcome-screen branch.
			List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
			ComponentName cn = rti.isEmpty() ? null : rti.get(0).topActivity;
			if (cn != null && cn.getPackageName().equals("com.dd.community")) {
				Intent aIntent = new Intent();
				aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				aIntent.setAction("communityFriend");
				aIntent.setClass(context, ChatAllHistoryActivity.class);
				context.startActivity(aIntent);
			} else {
				Intent aIntent = new Intent();
				aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				aIntent.setClass(context, WelcomeActivity.class);
				// Tells WelcomeActivity that it was started from a notification click and not from
				// the launcher.
				aIntent.putExtra("tuisong", "colsed");
				context.startActivity(aIntent);
			}

		}
	}
}
