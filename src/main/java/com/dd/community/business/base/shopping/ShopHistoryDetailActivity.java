/*
 * Shows the items of one past shop order and, for orders with status "00", offers a payment step.
 * findView reads the "hdetail" entity from the Intent, sets up the top bar and requests the
 * order's item list with the entity's uid and the first house code. fillUi then attaches the
 * adapter and registers the receiver that finishes this screen. cRHandler replaces the shown items
 * with each non-empty reply. The right-hand menu button runs goPay, which snapshots the order into
 * ddBean and requests the obligation view. payHandler then opens DdobligationviewActivity with
 * that reply, the bean and the history screen's class name.
 */
package com.dd.community.business.base.shopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShopHistoryDetailAdapter;
import com.dd.community.business.base.dd.DdobligationviewActivity;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.mode.ShopHistoryDetailEntity;
import com.dd.community.mode.ShopHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.request.ShopHistoryDetailRequest;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.ShopHistoryDetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ShopHistoryDetailActivity extends BaseViewActivity implements
		View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	ListView detailListview;
	private ShopHistoryEntity details = null;
	private TextView menuNextView = null;
	private String orderId;
	private DdInfoBean ddBean;
	ShopHistoryDetailResponse adResponse;
	List<ShopHistoryDetailEntity> detailLists = new ArrayList<ShopHistoryDetailEntity>();
	ShopHistoryDetailAdapter dApater;

	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.shop_history_detail_listview_view);
		findView();
		fillUi();
	}

	private void findView() {
		details = (ShopHistoryEntity) getIntent().getSerializableExtra(
				"hdetail");
		backBtn = (ImageButton) this.findViewById(R.id.menu_back);
		// Sets the back button's drawable in code rather than relying on the layout.
		backBtn.setBackgroundResource(R.drawable.back);
		backBtn.setOnClickListener(this);
		menuNextView = (TextView) this.findViewById(R.id.menu_next);
		menuNextView.setText(R.string.place_webview);
		menuNextView.setOnClickListener(this);
		// The pay button is made visible only for status "00"; for any other status it keeps the
		// visibility the layout gives it.
		if ("00".equals(details.getStatus())) {
			menuNextView.setVisibility(View.VISIBLE);
		}
		// Kept for the payment request, which sends it as the order id.
		orderId = details.getOrderid();
		titleTxt = (TextView) this.findViewById(R.id.menu_title);
		detailListview = (ListView) this.findViewById(R.id.mainframelist);
		// Uses the user's first house; an empty house list makes get(0) throw
		// IndexOutOfBoundsException.
		requesHistoryData(details.getUid(), DataManager.getIntance(this)
				.getLe().getHouses().get(0).getHousecode());
	}

	/**
	 * 消息接收器
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.dd.community.finish_shopdetail")) {
				ShopHistoryDetailActivity.this.finish();
			}
		}
	};

	/*
	 * 调用相关接口
	 */
	private void getddobligationview() {
		// Rebuilt on each payment attempt; payHandler forwards this bean as the "name" extra, so
		// it must be set before the request goes out.
		ddBean = new DdInfoBean();
		ddBean.setOrderid(details.getOrderid());
		ddBean.setOrdername(details.getOrdername());
		ddBean.setIntegration(details.getIntegration());
		ddBean.setCost(details.getCost());
		ddBean.setMoney(details.getMoney());
		ddBean.setOrderdate(details.getOrdertime());
		// The order type is fixed to "shop" for the next screen.
		ddBean.setOrdertype("shop");
		onLoading("");
		DdobligationviewRequest dr = new DdobligationviewRequest();
		dr.setCommcode(DataManager.getIntance(this).getCommcode());
		// The house code is "-1" here, unlike the item request, which sends the user's first
		// house.
		dr.setHousecode("-1");
		dr.setPhone(DataManager.getIntance(this).getPhone());
		dr.setUserid(DataManager.getIntance(this).getPhone());
		dr.setOrderid(orderId);
		HttpConn.getIntance().ddobligationview(payHandler, dr);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.product_item));
		String type = "0";
		// Type "0" is passed unchanged to the adapter.
		dApater = new ShopHistoryDetailAdapter(this, detailLists, type);
		detailListview.setAdapter(dApater);
		registerBoradcastReceiver();
	}

	private Handler cRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog is closed for every reply, success or error.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				adResponse = (ShopHistoryDetailResponse) msg.obj;
				// An empty item list is ignored and the previous items stay; a non-empty one
				// replaces them entirely through clear and addAll.
				if (adResponse != null && adResponse.getList().size() > 0) {
					detailLists.clear();
					detailLists.addAll(adResponse.getList());
					dApater.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ShopHistoryDetailActivity.this);
				break;
			}

			super.handleMessage(msg);
		}

	};

	private void requesHistoryData(String uid, String houseCode) {
		// Shows the loading dialog that cRHandler closes when the reply arrives.
		onLoading("");
		ShopHistoryDetailRequest vh = new ShopHistoryDetailRequest();
		vh.setCommcode(DataManager.getIntance(this).getCommcode());
		vh.setPhone(DataManager.getIntance(this).getPhone());
		vh.setUid(uid);
		vh.setHousecode(houseCode);
		HttpConn.getIntance().ShopHistoryDetailList(cRHandler, vh);
	}

	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the dialog opened in getddobligationview for every reply, timeout included.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdobligationviewResponse ddresponse = (DdobligationviewResponse) msg
						.obj;
				if (ddresponse != null) {
					Intent intent = new Intent(ShopHistoryDetailActivity.this,
							DdobligationviewActivity.class);
					// The next screen receives the raw reply as "type" and the order snapshot as
					// "name".
					intent.putExtra("type", ddresponse);
					intent.putExtra("name", ddBean);
					// Passed as a plain string naming ShopHistoryActivity rather than as a Class
					// object.
					intent.putExtra("class",
							"com.dd.community.business.base.shopping.ShopHistoryActivity");
					startActivity(intent);
				}
				break;
			// Unlike cRHandler, this handler also shows the message carried by a timeout reply.
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ShopHistoryDetailActivity.this);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ShopHistoryDetailActivity.this);
				break;
			}

			super.handleMessage(msg);
		}

	};

	private void goPay() {
		// Payment is a single request; the next screen opens only from payHandler once the reply
		// arrives.
		getddobligationview();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		// Reached only by tapping menu_next, which findView makes visible only for status "00".
		case R.id.menu_next:
			goPay();
			break;
		default:
			break;
		}
	}
}
