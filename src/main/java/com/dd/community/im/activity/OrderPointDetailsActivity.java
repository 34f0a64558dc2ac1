/*
 * Shows one points order: receiver name, phone, order number, address, item list, total points and
 * item count. setMyContentView reads the order ids and the buy-or-sell flag from the launching
 * Intent, then init binds the views and sends the detail request. The reply reaches handler, which
 * fills the views through uplateUI. The views are bound before the request is sent because the
 * reply writes to them.
 */
package com.dd.community.im.activity;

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
import com.dd.community.web.request.DdmyorderPointedetailRequestNew;
import com.dd.community.web.response.DdmyorderPointedetailResponseNew;
import com.dd.community.utils.Constant;

public class OrderPointDetailsActivity extends BaseViewActivity implements
		View.OnClickListener {
	private TextView menu_title;
	private MyListView myListView;
	private TextView name;
	private TextView phone;
	private TextView order_number;
	private TextView address;
	private TextView goods_price_id;
	private TextView goods_number_id;

	private OrderPointeDetailsAdapter adapter;
	private ScrollView scrollview;
	private ImageView address_logo;
	private String orid;
	/**
	 * The "0" default is overwritten in setMyContentView; getStringExtra gives null when the extra
	 * is absent.
	 */
	private String buyorseller="0";

	@Override
	public void setMyContentView() {
		setContentView(R.layout.order_details_new_activity);
		orid = getIntent().getStringExtra("orid");
		// Used only when orid is the empty string; otherwise the sub-id is sent.
		order_id=getIntent().getStringExtra("order_id");
		buyorseller=getIntent().getStringExtra("buyorseller");
		init();
	}

	private String order_id;

	private void init() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("订单详情");
		myListView = (MyListView) findViewById(R.id.my_listview);
		// 0 is a fully transparent cache colour hint; the divider between items is 20 pixels high.
		myListView.setCacheColorHint(0);
		myListView.setDividerHeight(20);
		name = (TextView) findViewById(R.id.name);
		phone = (TextView) findViewById(R.id.phone);
		order_number = (TextView) findViewById(R.id.order_number);
		address = (TextView) findViewById(R.id.address);
		goods_price_id = (TextView) findViewById(R.id.goods_price_id);
		goods_number_id = (TextView) findViewById(R.id.goods_number_id);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		address_logo = (ImageView) findViewById(R.id.address_logo);

		// Called last, so every view field is bound before a reply can reach uplateUI.
		requestData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_back:
			finish();
			break;
		}
	}

	private void requestData() {
		// When checkNet returns false, no request is sent and no loading dialog is shown.
		if (checkNet()) {
			onLoading("加载中...");
			DdmyorderPointedetailRequestNew request = new DdmyorderPointedetailRequestNew();

			request.setCommcode(DataManager.getIntance(this).getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			// Only an exact empty string selects the order id; a null orid is not equal to "" and
			// takes the sub-id branch.
			if("".equals(orid)){
				request.setOrderid(order_id);
			}else{
				request.setSubid(orid);
			}
			request.setBuyorseller(buyorseller);

			HttpConn.getIntance().newDdmyorderpointedetail(handler, request);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog from onLoading before either outcome is handled.
			dismissDialog();
			DdmyorderPointedetailResponseNew response;
			switch (msg.what) {
			case Constant.MSG_OK_1:
				response = (DdmyorderPointedetailResponseNew) msg.obj;

				// Only a successful reply updates the screen; on error the views keep their layout
				// defaults.
				uplateUI(response);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, OrderPointDetailsActivity.this);
				break;
			default:
				break;
			}
		};
	};

	private void uplateUI(DdmyorderPointedetailResponseNew response) {
		if (response != null) {

			name.setText(response.getReceivename());
			phone.setText(response.getReceivephone());
			order_number.setText("订单号：" + response.getOrderid());
			// INVISIBLE keeps the icon's space in the layout; the address text is not set in this
			// case.
			if (TextUtils.isEmpty(response.getReceiveaddr())) {
				address_logo.setVisibility(View.INVISIBLE);
			} else {
				address_logo.setVisibility(View.VISIBLE);
				address.setText(response.getReceiveaddr());
			}
			// Without a list, no adapter is set and the item list stays empty.
			if (response.getList() != null) {
				adapter = new OrderPointeDetailsAdapter(this,
						response.getList());
				myListView.setAdapter(adapter);
			}
			goods_price_id.setText(response.getCost() + "积分");
			goods_number_id.setText("共" + response.getProductnum() + "件商品");
		}
	}
}
