/*
 * Alert dialog that inflates the pay_custom_dialog layout when it is created and exposes four of
 * its text views as public fields for callers to fill. Those fields stay null until onCreate runs,
 * which Dialog does on the first show() or create().
 */
package com.dd.community.custom.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;

@SuppressLint("NewApi")
public class CustomDialog extends AlertDialog {
	
	
	public TextView orderNum;
	public TextView orderDate;
	public TextView payIntegration;
	public TextView payddMoney;
	public Button okBtn;
	public Button cancleBtn;
	
	protected CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public CustomDialog(Context context) {
		super(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_custom_dialog);
		findUi();
	}
	private void findUi(){		
		orderNum = (TextView) findViewById(R.id.order_num_txt);	
		orderDate = (TextView) findViewById(R.id.order_date_txt);	
		payIntegration = (TextView) findViewById(R.id.pay_dd_money_txt);	
		payddMoney = (TextView) findViewById(R.id.pay_dd_jf_txt);		
	}
}
