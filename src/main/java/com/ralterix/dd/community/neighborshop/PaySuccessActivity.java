/*
 * Shows the screen after an order is paid. init reads an OrderStateSearchResponse from the
 * launching intent's "orderDetail" extra and fills the status, order id, external payment amount
 * and points-deduction lines. The back button finishes the activity. setMyContentView calls init
 * only after setContentView, so that the view lookups find the inflated layout.
 */
package com.ralterix.dd.community.neighborshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.web.response.OrderStateSearchResponse;

public class PaySuccessActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageButton menu_back;
	CommunityApplication application = null;
	private TextView pay_success;
	private TextView text_order;
	private TextView text_external;
	private TextView text_dd_jifen;	
	private OrderStateSearchResponse orderD;
	private TextView centerTextView;
	private String orderClass;

	String buyType;
	View defaultView;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.layout_pay_success);
		init();
	}

	private void init() {
		text_order = (TextView) findViewById(R.id.text_order);
		text_external = (TextView) findViewById(R.id.text_external);
		text_dd_jifen = (TextView) findViewById(R.id.text_dd_jifen);
		pay_success = (TextView) findViewById(R.id.pay_success);

		findViewById(R.id.menu_back).setOnClickListener(this);

		buyType = getIntent().getStringExtra("nowbuy");
		orderD = (OrderStateSearchResponse) getIntent().getSerializableExtra(
				"orderDetail");
		orderClass = getIntent().getStringExtra("class");
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText("购买成功");
		// orderD must be present: without the "orderDetail" extra, every orderD call from here on
		// dereferences null.
		pay_success.setText(orderD.getStatename());
		text_order.setText("订单号:"+orderD.getOrderid());
		text_external.setText("外部支付金额"+orderD.getExternalmoney()+"元");
		String point = orderD.getSalepoint();
		String money = orderD.getSalemoney();
		// The points line is hidden only when point and money are both exactly empty strings. If
		// either has text, or either is null (null is not equal to ""), the line is shown with
		// both values.
		if("".equals(point)&&"".equals(money))
		{
			text_dd_jifen.setVisibility(View.GONE);
		}
		else
		{
			text_dd_jifen.setVisibility(View.VISIBLE);
			text_dd_jifen.setText("使用"+point+"叮咚积分抵扣"+money+"元");
		}
	}

	/**
	 * Returns true only for a positive number. Empty or null text gives false. Text that
	 * Float.parseFloat rejects leaves m at 0, so it also gives false; for example "2.5" gives
	 * true, while "0" or "abc" gives false.
	 */
	private boolean getCondition(String money) {
		boolean b = false;
		if (!TextUtils.isEmpty(money)) {
			float m = 0;
			try {
				m = Float.parseFloat(money);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (m > 0) {
				b = true;
			} else {
				b = false;
			}
		}
		return b;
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
}
