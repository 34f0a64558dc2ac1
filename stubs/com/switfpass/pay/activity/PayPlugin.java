// Stand-in for the SwiftPass SDK's payment screen (billing): nothing can be paid here, so it
// closes at once as cancelled and the caller's onActivityResult finds the order unpaid.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin extends Activity {
	public static void unifiedAppPay(Activity activity, RequestMsg msg) {
		activity.startActivityForResult(new Intent(activity, PayPlugin.class), 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
