/*
 * Shares a web page link to WeChat Moments through the WeChat SDK, and receives the SDK's
 * callbacks in the same activity. onCreate first lets handleIntent claim an incoming callback;
 * only when it does not, and WeChat is installed, does it build a page message from the id and
 * content extras, send it and finish. onNewIntent routes later callbacks to onReq or onResp, which
 * toast the outcome and finish.
 */
package com.dd.community.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralterix.dd.community.Config;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 微信分享：把帖子（extra "id"、"content"）分享到朋友圈；微信的回调也回到这里
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Config.AppId, true);
		api.registerApp(Config.AppId);
		// When the launching intent is itself an SDK callback, the handlers below run and no new
		// share starts.
		if (api.handleIntent(getIntent(), this)) {
			return;
		}
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		String id = getIntent().getStringExtra("id");
		WXWebpageObject webpage = new WXWebpageObject();
		// A missing id yields the bare Config.url.
		webpage.webpageUrl = Config.url + (id == null ? "" : id);
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "邻里圈";
		msg.description = getIntent().getStringExtra("content");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp makes each transaction string distinct.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		String showmessage;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			showmessage = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			showmessage = "取消分享";
			break;
		default:
			showmessage = "分享失败";
			break;
		}
		Toast.makeText(this, showmessage, Toast.LENGTH_SHORT).show();
		finish();
	}
}
