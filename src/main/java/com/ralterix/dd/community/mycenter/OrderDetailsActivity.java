/*
 * Loads one order's details from the server and shows the receiver, order number, address, item
 * groups per store, points reward, cost and payment split. Intent extras pick the lookup key, and
 * "buyorseller" is passed through unchanged. The request is sent from init once all views are
 * bound. The handler passes a successful response to uplateUI, or on error shows the message and
 * hides the whole scroll view.
 */
package com.ralterix.dd.community.mycenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.im.widget.MyListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdmyorderdetailRequestNew;
import com.dd.community.web.response.DdmyorderdetailResponseNew;
import com.dd.community.utils.Constant;

public class OrderDetailsActivity extends BaseViewActivity implements View.OnClickListener {
	private String orid;
	private MyListView myListView;
	private TextView menu_next;
	private TextView menu_title;
	private TextView zhifubao_pay;
	private TextView dd_pay;
	private TextView goods_price_id;
	private TextView goods_number_id;
	private TextView name;
	private TextView phone;
	private TextView order_number;
	private TextView award_jifen;
	private TextView address;
	private ImageView address_logo;
	private OrderDetailsAdapter adapter;
	private ScrollView scrollview;

	/**
	 * This default is replaced in setMyContentView by the intent extra, and getStringExtra returns
	 * null when that extra is absent.
	 */
	private String buyorseller = "0";

	private String order_id;

	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.order_details_activity);
		orid = getIntent().getStringExtra("orid");
		order_id = getIntent().getStringExtra("order_id");
		buyorseller = getIntent().getStringExtra("buyorseller");
		init();
	}

	private void init() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("订单详情");

		myListView = (MyListView) findViewById(R.id.my_listview);
		myListView.setCacheColorHint(0);
		myListView.setDividerHeight(20);

		zhifubao_pay = (TextView) findViewById(R.id.zhifubao_pay);
		name = (TextView) findViewById(R.id.name);
		phone = (TextView) findViewById(R.id.phone);
		order_number = (TextView) findViewById(R.id.order_number);
		address = (TextView) findViewById(R.id.address);
		award_jifen = (TextView) findViewById(R.id.award_jifen);

		goods_price_id = (TextView) findViewById(R.id.goods_price_id);
		dd_pay = (TextView) findViewById(R.id.dd_pay);
		zhifubao_pay = (TextView) findViewById(R.id.zhifubao_pay);
		goods_number_id = (TextView) findViewById(R.id.goods_number_id);
		scrollview = (ScrollView) findViewById(R.id.scrollview);

		address_logo = (ImageView) findViewById(R.id.address_logo);

		// The details are fetched once per launch; no other code in this class calls requestData
		// again.
		requestData();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void requestData() {
		if (checkNet()) {
			onLoading("加载中...");
			DdmyorderdetailRequestNew request = new DdmyorderdetailRequestNew();
			request.setCommcode(DataManager.getIntance(OrderDetailsActivity.this).getCommcode());
			request.setPhone(DataManager.getIntance(OrderDetailsActivity.this).getPhone());

			// For example, orid "" with order_id "A1" sends order id A1, while orid "5" sends row
			// id 5 and ignores order_id.
			if ("".equals(orid)) {
				request.setOrderid(order_id);
			} else {
				request.setRowid(orid);
			}
			request.setBuyorseller(buyorseller);
			HttpConn.getIntance().newDdmyorderdetail(handler, request);

		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdmyorderdetailResponseNew response = (DdmyorderdetailResponseNew) msg.obj;
				uplateUI(response);
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, OrderDetailsActivity.this);
				// Hiding the scroll view keeps the empty detail fields out of sight after a failed
				// load.
				scrollview.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	private void uplateUI(DdmyorderdetailResponseNew response) {
		if (response != null) {
			name.setText(response.getReceivename());
			phone.setText(response.getReceivephone());
			order_number.setText("订单号：" + response.getOrderid());
			// With an empty address the logo is hidden with INVISIBLE, which keeps its space, and
			// the address text is left as the layout set it.
			if (TextUtils.isEmpty(response.getReceiveaddr())) {
				address_logo.setVisibility(View.INVISIBLE);
			} else {
				address_logo.setVisibility(View.VISIBLE);
				address.setText(response.getReceiveaddr());
			}

			// Without a list no adapter is set, so the list view stays empty.
			if (response.getList() != null) {
				adapter = new OrderDetailsAdapter(OrderDetailsActivity.this, response.getList());
				myListView.setAdapter(adapter);

			}

			award_jifen.setText(response.getPointreward());
			goods_price_id.setText("￥" + response.getCost());

			// An empty coin amount leaves dd_pay showing its layout text.
			if (!TextUtils.isEmpty(response.getDdmoney())) {
				dd_pay.setText("叮咚币支付：" + response.getDdmoney() + "元");
			}
			if (TextUtils.isEmpty(response.getExmoney())) {
				zhifubao_pay.setVisibility(View.GONE);
			} else {
				// The external payment line shows only when the amount parses to more than zero:
				// "0" or "-1" hides it and "12.5" shows it. If parsing fails, the exception is
				// only logged and the view keeps its current visibility and text.
				try {
					if (Double.parseDouble(response.getExmoney()) <= 0) {
						zhifubao_pay.setVisibility(View.GONE);
					} else {
						zhifubao_pay.setVisibility(View.VISIBLE);
						zhifubao_pay.setText("支付宝支付:" + response.getExmoney() + "元");
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			goods_number_id.setText("共" + response.getProductnum() + "件商品");
		}

	}

}
