/*
 * Shows the result of a payment from the OrderStateSearchResponse passed in the orderDetail extra:
 * state name, order number and external amount, with the coin amount set but hidden. Back only
 * closes the screen.
 */
package com.ralterix.dd.community.paymoney;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.web.response.OrderStateSearchResponse;

public class PropertyPaySuccessActivity extends BaseViewActivity implements View.OnClickListener{
	private TextView text_order, text_balance, text_external,pay_success;
	private OrderStateSearchResponse orderD;
	private TextView centerTextView;
	String buyType;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.layout_property_pay_success);
		init();
	}
	
	private void init() {
		text_order = (TextView) findViewById(R.id.text_order);
		text_balance = (TextView) findViewById(R.id.text_balance);
		text_external=(TextView)findViewById(R.id.text_external);
		pay_success=(TextView)findViewById(R.id.pay_success);
		findViewById(R.id.menu_back).setOnClickListener(this);
		buyType=getIntent().getStringExtra("nowbuy");
		// The orderDetail extra must be present, because its fields are read below without a null
		// check.
		orderD=(OrderStateSearchResponse)getIntent().getSerializableExtra("orderDetail");
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText("购买成功");
		
		pay_success.setText(orderD.getStatename());
		text_order.setText("订单号:"+orderD.getOrderid());
		text_balance.setText("支付叮咚币"+orderD.getMoney()+"元");
		text_balance.setVisibility(View.GONE);
		text_external.setText("支付金额"+orderD.getExternalmoney()+"元");
		
	}
	
	
	/**
	 * Returns true only for text that parses to a number above zero. For example, 0.5 gives true,
	 * while 0, empty, null or unparseable text gives false, since a failed parse leaves temp at 0.
	 */
	private boolean getCondition(String str) {
		boolean flag = false;
		if(!TextUtils.isEmpty(str)){
			float temp = 0;
			try {
				temp = Float.parseFloat(str);//让输入的字符串变为可比较
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if(temp>0){
				flag = true;
			}
		}
		
		return flag;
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
