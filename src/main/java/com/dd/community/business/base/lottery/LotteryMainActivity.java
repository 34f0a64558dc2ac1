/*
 * Runs a points lottery wheel for the current user. Setup builds a draw request from DataManager's
 * phone and community code and fills the house picker. When online, it also queries the user's
 * points, and pointSearchHandler shows the reply. Pressing start disables the button and sends the
 * draw request. mHandler stores the reply's message and hands the wheel its stop place. When the
 * wheel's listener reports finish, the stored message is shown in a dialog and the points text is
 * updated, which also re-enables the button.
 */
package com.dd.community.business.base.lottery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.dd.LvShowActivity;
import com.dd.community.custom.view.Circleview;
import com.dd.community.interfaces.OnRoterListener;
import com.dd.community.mode.HouseEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LotterySearchRequest;
import com.dd.community.web.request.LotteryintegrationRequest;
import com.dd.community.web.response.LotteryResponse;
import com.dd.community.web.response.LotteryintegrationResponse;
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/***
 * 抽奖 -
 * 
 */
public class LotteryMainActivity extends BaseViewActivity implements
		View.OnClickListener {

	private Circleview wheelView;
	private Button ok;
	private ImageView menu_next;
	/**
	 * A single draw request reused for every draw. The house dialog rewrites its house code, so a
	 * new pick affects the next draw.
	 */
	private LotteryintegrationRequest lr;
	private DataManager mDataManager;// 数据管理对象
	private List<HouseEntity> houseList = null;// 房产小区实体列表
	private TextView houseBuinessTxts = null;// 房产小区
	/**
	 * The latest draw reply, read by the wheel's finish callback to show the new points.
	 */
	LotteryintegrationResponse getPointR;// 积分实体

	LotteryResponse pointR;
	/**
	 * House names in houseList order, so a dialog index picks the same entity in both.
	 */
	private String[] houseL;// 房产供选择的集合
	/**
	 * The message from the last draw reply, held until the wheel stops.
	 */
	private String Tmsg = "";// 提示的消息
	private TextView pointText, showUserPoint;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.lottery_main_view);
		mDataManager = DataManager.getIntance(this);
		lr = new LotteryintegrationRequest();
		lr.setPhone(mDataManager.getPhone());
		lr.setUserid(mDataManager.getPhone());
		lr.setCommcode(mDataManager.getCommcode());
		houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);
		TextView mTitle = (TextView) findViewById(R.id.menu_title);
		pointText = (TextView) findViewById(R.id.show_score);
		showUserPoint = (TextView) findViewById(R.id.show_user_score);
		mTitle.setText(R.string.lottery_title);
		FrameLayout layout = (FrameLayout) findViewById(R.id.Lottery);
		// The wheel is built with the screen width and added at full width and 300 dp high.
		wheelView = new Circleview(this, mDisplayWidth);
		menu_next = (ImageView) findViewById(R.id.menu_next1);
		menu_next.setImageResource(R.drawable.explain_white);
		menu_next.setOnClickListener(this);
		layout.addView(wheelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				DDUtil.dip2px(this, 300)));
		ok = (Button) findViewById(R.id.begin_btn);
		ok.setOnClickListener(this);
		// Runs when the wheel stops and shows the reply stored by mHandler.
		wheelView.setRoterListener(new OnRoterListener() {

			@Override
			public void finish() {
				showOrderDialog(Tmsg);
				updatePointTxt(getPointR.getMypoint());// 设置消息积分
			}
		});
		findViewById(R.id.menu_back).setOnClickListener(this);
		ArrayList<HouseEntity> houses = mDataManager
				.getLe().getHouses();
		// With no houses, the label stays empty and no house code is set on the draw request.
		if (houses != null && houses.size() > 0) {
			houseList = houses;
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			// The first house is preselected. With houses "A" and "B", "A" is shown and its code
			// is sent until another is picked.
			lr.setHousecode(houseList.get(0).getHousecode());
			// 如果小区只有一个时则 不显示箭头
			if (houses.size() > 1) {
				houseBuinessTxts.setCompoundDrawablesWithIntrinsicBounds(null,
						null,
						getResources().getDrawable(R.drawable.btn_triangle),
						null);
				// The click listener is attached only when there is more than one house to choose
				// from.
				houseBuinessTxts.setOnClickListener(this);
			}
		}

		if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			onLoading("");
			// This local LotterySearchRequest hides the field lr, so the field still holds the
			// draw request.
			LotterySearchRequest lr = new LotterySearchRequest();
			lr.setCommcode(DataManager.getIntance(this).getCommcode());
			lr.setPhone(DataManager.getIntance(this).getPhone());
			lr.setUserid(DataManager.getIntance(this).getPhone());
			HttpConn.getIntance().pointSearch(pointSearchHandler, lr, this);
		}

	}

	/** 消息响应后设置到ui界面上 */
	private void updatePointTxt(final String point) {
		// Posted to the UI thread. Re-enabling the button here ends the lock set when the draw
		// began.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				pointText.setText(point);
				ok.setEnabled(true);
			}
		});
	}

	/**
	 * 获取抽奖信息
	 */
	private void getLottery() {
		onLoading("");
		HttpConn.getIntance().lotteryintegration(mHandler, lr);// 发送请求到服务器
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:// 返回键
			finish();
			break;
		case R.id.house_buiness_edit:// 选择小区
			if (houseList != null && houseList.size() > 1)
				showDialogLists();
			break;
		case R.id.menu_next1:// 查看活动说明
			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
				return;
			}
			Intent intent = new Intent(this, LvShowActivity.class);
			startActivity(intent);
			break;
		case R.id.begin_btn:// 开始抽奖

			if (!CommunityUtil.checkNetwork(this)) {
				CommunityUtil.setNetworkMethod(this);
				return;
			}
			// Disabled so no second draw starts while one is pending or the wheel is turning. It
			// is re-enabled after the wheel stops or on an error reply.
			ok.setEnabled(false);
			getLottery();
			break;
		}
	}

	private void showOrderDialog(String title) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage(title);
		dialog.setPositiveButton(R.string.sure_btn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		dialog.show();
	}

	/**
	 * 抽奖积分查询返回
	 */
	private Handler pointSearchHandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:

				pointR = (LotteryResponse) msg.obj;
				if (pointR != null) {
					// mypoint goes to pointText and rulepoint goes to showUserPoint.
					pointText.setText(pointR.getMypoint());
					showUserPoint.setText(pointR.getRulepoint());
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, LotteryMainActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errms = (String) msg.obj;
				ToastUtil.showToast(errms, LotteryMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * 抽奖返回
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MobclickAgent.onEvent(LotteryMainActivity.this,
						"LotteryViewController", "onclick");// 统计
				getPointR = (LotteryintegrationResponse) msg.obj;
				if (getPointR != null) {
					Tmsg = getPointR.getMessage();
					// The reply's type string, parsed as an int, becomes the wheel's stop place
					// before setStopRoter(false) is called. The button stays disabled until the
					// wheel reports finish.
					int place = Integer.parseInt(getPointR.getType());
					wheelView.setStopPlace(place);
					wheelView.setStopRoter(false);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, LotteryMainActivity.this);
				// Error replies re-enable the button here, because the wheel's finish callback
				// will not run for this draw.
				ok.setEnabled(true);
				break;
			case Constant.MSG_OUT_TIME:
				String errms = (String) msg.obj;
				ToastUtil.showToast(errms, LotteryMainActivity.this);
				ok.setEnabled(true);
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 选择房产小区
	 */
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The same index selects both the shown name and the house code written to the
				// draw request.
				houseBuinessTxts.setText(houseL[which]);
				lr.setHousecode(houseList.get(which).getHousecode());
			}

		});
		dialog.show();

	}

	@Override
	protected void onDestroy() {
		// Dismisses any loading dialog still showing before the activity is torn down.
		dismissDialog();
		super.onDestroy();
	}
}
