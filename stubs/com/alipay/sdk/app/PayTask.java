// Stand-in for the Alipay payment SDK (billing): no payment can be made here, so every order
// stays unpaid; an empty order fails outright.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (orderInfo == null || orderInfo.length() == 0) {
			return "resultStatus={4000};memo={订单支付失败};result={}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
