/*
 * Shows a finished order's summary. setMyContentView inflates the layout and reads the
 * OrderFormResponse from the "type" intent extra. findUI then binds the title, order, address and
 * receiver views, and uiAction copies the order fields into them and wires the back button, which
 * simply finishes. findUI must run before uiAction, because uiAction dereferences every bound
 * view.
 */
package com.dd.community.business.base.neighborshop;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.web.response.OrderFormResponse;

public class NeighborGoodPayActivity extends BaseViewActivity implements
		OnClickListener {

	private ImageButton backBtn = null;
	private OrderFormResponse orderForm;

	private TextView mOrderName;
	private TextView mOrderId;
	private TextView mOrderDate;
	private TextView mOrderPrice;

	private TextView mAddress;
	private TextView mName;
	private TextView mPhone;

	public void setMyContentView() {
		setContentView(R.layout.neighborshop_goodpay_view);
		// If the extra is absent, orderForm is null and the first getter call in uiAction throws a
		// NullPointerException.
		orderForm = (OrderFormResponse) getIntent().getSerializableExtra("type");
		findUI();
		uiAction();

	}

	private void findUI() {
		TextView mTitle = (TextView) findViewById(R.id.menu_title);
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		
		// 标题信息
		mTitle.setText("订单完成");
		
		// 商品信息
		mOrderName=(TextView) findViewById(R.id.order_name);
		mOrderId=(TextView) findViewById(R.id.order_id);
		mOrderDate=(TextView) findViewById(R.id.order_date);
		mOrderPrice=(TextView) findViewById(R.id.order_price);
		
		// 地址信息
		mAddress=(TextView) findViewById(R.id.receiveaddr);
		
		// 个人信息
		mName=(TextView) findViewById(R.id.receivename);
		mPhone=(TextView) findViewById(R.id.receivephone);

	}

	private void uiAction() {
		backBtn.setOnClickListener(this);
		
		// 信息设置
		mOrderName.setText(orderForm.getOrdername());
		mOrderId.setText(orderForm.getOrderid());
		mOrderDate.setText(orderForm.getOrderdate());
		mOrderPrice.setText(orderForm.getCost());
		
		mAddress.setText(orderForm.getReceiveaddr());
		
		mName.setText(orderForm.getReceivename());
		mPhone.setText(orderForm.getReceivephone());
	}

	/**
	 * Only the back button is registered with this listener, so any other id matches no case and
	 * does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		}
	}
}
