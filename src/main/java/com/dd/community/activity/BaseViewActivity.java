/*
 * Base activity whose onCreate builds rounded-corner image options, records the screen size in
 * pixels and then calls setMyContentView, so subclasses can use those fields while building their
 * layout. It also keeps one loading dialog at a time, checks the network with an optional prompt,
 * opens the dialer and forwards score prompts to ShowScore.
 */
package com.dd.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.dd.community.R;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.interfaces.ShowScoreDialogInterface;
import com.dd.community.utils.CommunityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 页面的基类：图片选项、屏幕尺寸、加载框、网络检查、拨号、加分提示，子类在setMyContentView里设置布局
 */
public abstract class BaseViewActivity extends Activity implements
		ShowScoreDialogInterface {

	public DisplayImageOptions options;
	public int mDisplayHeight;
	public int mDisplayWidth;
	protected MyDialog cDialog;
	View view;
	String score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
				.build();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayHeight = dm.heightPixels;
		mDisplayWidth = dm.widthPixels;
		// Must stay last: subclasses read options and the display size here, and both are unset
		// before this point.
		setMyContentView();
	}

	public abstract void setMyContentView();

	/**
	 * 显示加载框，之前的先关闭；空消息显示"加载中..."
	 */
	public void onLoading(String msg) {
		// Dismissing first keeps only one dialog open; a null or empty message falls back to the
		// default text.
		dismissDialog();
		cDialog = new MyDialog(this, 0);
		cDialog.isBottom = true;
		if (TextUtils.isEmpty(msg)) {
			msg = "加载中...";
		}
		cDialog.setMessage(msg);
		cDialog.show();
	}

	public void dismissDialog() {
		if (cDialog != null) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	/** 网络是否可用，不可用时提示去设置 */
	public boolean checkNet() {
		return checkNet(true);
	}

	/** 网络是否可用，showSet为true时不可用则提示去设置 */
	public boolean checkNet(boolean showSet) {
		if (CommunityUtil.checkNetwork(this)) {
			return true;
		}
		if (showSet) {
			CommunityUtil.setNetworkMethod(this);
		}
		return false;
	}

	public void callPhone(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	/**
	 * new Handler() binds to the calling thread's looper, so this must be called from a looper
	 * thread such as the UI thread.
	 */
	@Override
	public void showScoreDialog(View view, String score, Context mContext) {
		// 弹框结束的通知不需要处理
		ShowScore.getInstance(mContext).showScoreDialog(view, score, mContext, new Handler());
	}
}
